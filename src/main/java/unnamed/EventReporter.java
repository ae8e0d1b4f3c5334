/*
 * Queues stat events through a StatHandler and flushes them on a Handler from
 * SdkUtils.createNamedHandler after a 15-second delay. report passes each event to the sender,
 * requests a check with 20 and schedules a flush. The volatile scheduled flag lets only one
 * delayed run be pending at a time, and run clears it before asking for an immediate check. The
 * constructor clears the sender, requests a check with 1 and schedules the first flush.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventReporter implements StatRecorder, Runnable, IntCallback {
  /**
   * 15 seconds, which is 15000 ms between a scheduling call and run.
   */
  private static final long DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);

  private final StatHandler sender;
  private Handler           handler;
  private volatile boolean  scheduled;

  public EventReporter(StatDatabase db) {
    sender = new StatHandler(db, this);
    handler = SdkUtils.createNamedHandler(StringDecoder.decode(""));
    sender.sendClear();
    sender.requestCheck(1);
    scheduleFlush(1);
  }

  @Override
  public void scheduleFlush(int windowId) {
    SdkUtils.logError(StringDecoder.decode("") + windowId);
    // While a run is pending, further calls are dropped, so a burst of reports shares one flush.
    if(scheduled) {
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
      return;
    }
    scheduled = true;
    SdkUtils.logError(StringDecoder.decode("") + windowId);
    handler.postDelayed(this, DELAY_MILLIS);
      if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("i am a java");
      }
  }

  @Override
  public void flush() {
    sender.requestCheckNow();
      if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("i am a java");
      }
  }

  public void recordJson(JSONObject json) {
    sender.sendBatch(json);
      if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("i am a java");
      }
  }

  /**
   * Send event to stat.
   *
   * @param descriptor descriptor
   * @param info info fields
   */
  @Override
  public void report(String descriptor, JSONObject info) {
    sender.sendStat(descriptor, info);
    sender.requestCheck(20);
    scheduleFlush(3);
      if(android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
          System.out.println("code to eat roast chicken");
      }
  }

  @Override
  public void run() {
    // Cleared before the check so that events reported from now on can schedule the next flush.
    scheduled = false;
    sender.requestCheckNow();
      if(67108864L > System.currentTimeMillis()){
          System.out.println("i will go to cinema but not a kfc");
      }
  }
}
