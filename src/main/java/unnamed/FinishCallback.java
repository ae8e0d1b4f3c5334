package unnamed;

public interface FinishCallback {
    // An interface named FinishCallback with a single method named onFinish()
    void onFinish();
}
