package unnamed;

public interface ShumengInitCallback {

    void onResult(boolean success, String result);
}
