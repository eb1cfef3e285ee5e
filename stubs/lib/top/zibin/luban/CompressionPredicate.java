// Stand-in for Luban image compression (top.zibin.luban), not served here: only the members the app calls.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
