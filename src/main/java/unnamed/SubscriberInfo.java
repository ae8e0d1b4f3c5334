package unnamed;

public interface SubscriberInfo {
  Class<?> getSubscriberClass();

  org.greenrobot.eventbus.ooOOooO0[] getSubscriberMethods();

  SubscriberInfo getSuperSubscriberInfo();
}
