/*
 * Groups a list of MyAnswer entries under one typename string.
 */
package com.lansanex.education.bean;

import java.util.List;

public class MyTrueAnswer {
    public String typename;
    public List<MyAnswer> myAnswerList;
}
