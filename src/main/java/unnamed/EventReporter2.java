package unnamed;

public interface EventReporter2 {
    void report(String eventCode, String eventType, String eventName, boolean immediate);
}
