// Part of the replacement for the app's backend (which can't be had here): an error answer {code, msg}.
package stubserver;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
