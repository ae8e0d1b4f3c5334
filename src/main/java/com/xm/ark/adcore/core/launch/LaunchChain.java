/*
 * Builds a fixed chain of fourteen launch handlers once, when the class loads, and gives callers
 * one entry that hands a launch string to the head of that chain. The static initializer links
 * each handler to the next through setNext, so the order of the blocks below is the order of the
 * chain.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ChainedLaunchHandler;
import unnamed.DialogLaunchHandler;
import unnamed.FallbackChecker;
import unnamed.JsonIntentHandler;
import unnamed.WheelLaunchHandler;
import unnamed.JsonIntentLauncher;
import unnamed.JsonLaunchHandler;
import unnamed.JsonSignInHandler;
import unnamed.NewUserDialogHandler;
import unnamed.NoOpActionValidator;
import unnamed.ReflectActionHandler;
import unnamed.SceneAdOpener;
import unnamed.SignFuliSchemeHandler;
import unnamed.SignInHandler;
import unnamed.WithdrawActionHandler;


class LaunchChain {

    /**
     * Head of the chain and the only handler that launch calls directly; the static block appends
     * every other handler behind it.
     */
    private static ChainedLaunchHandler handlerChain = new JsonIntentHandler();

    static {
        ChainedLaunchHandler h;
        // currentHandler tracks the tail: each step links the new handler to it with setNext and
        // then makes the new handler the tail, so adding a handler means inserting one such block
        // at the wanted position.
        ChainedLaunchHandler currentHandler = handlerChain;

        h = new WheelLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new JsonIntentLauncher();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new JsonSignInHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SignInHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SignFuliSchemeHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new NewUserDialogHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new DialogLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new WithdrawActionHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SceneAdOpener();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new ReflectActionHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new JsonLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new NoOpActionValidator();
        currentHandler.setNext(h);
        currentHandler = h;

        // FallbackChecker is linked last and is not made the tail, since nothing is linked after
        // it.
        h = new FallbackChecker();
        currentHandler.setNext(h);
    }

    /**
     * Returns the head's doLaunch result unchanged, passing context and launchString through as
     * given.
     */
    public static boolean launch(Context context, String launchString) {
        boolean b = handlerChain.doLaunch(context, launchString);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }
}
