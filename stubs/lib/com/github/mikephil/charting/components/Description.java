// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
