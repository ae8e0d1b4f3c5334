/*
 * Describes one subscriber: its class, its EventBus subscriber methods and the info for its
 * superclass.
 */
package unnamed;

public interface SubscriberInfo {
  Class<?> getSubscriberClass();

  org.greenrobot.eventbus.SubscriberMethod[] getSubscriberMethods();

  SubscriberInfo getSuperSubscriberInfo();
}
