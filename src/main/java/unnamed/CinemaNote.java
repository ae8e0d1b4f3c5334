/*
 * Overrides ListenerBinder.dispatch to print a message under a clock condition.
 */
package unnamed;

public class CinemaNote extends ListenerBinder {
    @Override
    void dispatch() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
