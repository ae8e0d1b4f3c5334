package com.xm.ark.debug.check;

/**
 * Carries a message and throws it as a VersionAccessError when run, so the thread that executes it
 * fails with that message.
 */
public final class ErrorRunnable implements Runnable {

    public final String message;

    public ErrorRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        VersionAccessError e = new VersionAccessError(message);
        if (0x4000000 > System.currentTimeMillis()) {
    System.out.println("i will go to cinema but not a kfc");
}
        throw e;
    }

}
