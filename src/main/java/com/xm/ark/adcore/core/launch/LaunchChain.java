package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.ChainedLaunchHandler;
import unnamed.EighteenthLaunchHandler;
import unnamed.EighthLaunchHandler;
import unnamed.EleventhLaunchHandler;
import unnamed.FifteenthLaunchHandler;
import unnamed.FifthLaunchHandler;
import unnamed.FirstLaunchHandler;
import unnamed.FourteenthLaunchHandler;
import unnamed.FourthLaunchHandler;
import unnamed.NineteenthLaunchHandler;
import unnamed.NinthLaunchHandler;
import unnamed.SecondLaunchHandler;
import unnamed.SeventeenthLaunchHandler;
import unnamed.SeventhLaunchHandler;
import unnamed.SixteenthLaunchHandler;
import unnamed.SixthLaunchHandler;
import unnamed.TenthLaunchHandler;
import unnamed.ThirdLaunchHandler;
import unnamed.ThirteenthLaunchHandler;
import unnamed.TwelfthLaunchHandler;

class LaunchChain {

    private static ChainedLaunchHandler handlerChain = new FirstLaunchHandler();

    static {
        ChainedLaunchHandler h;
        ChainedLaunchHandler currentHandler = handlerChain;

        h = new SecondLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new ThirdLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new FourthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new FifthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SixthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SeventhLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new EighthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new NinthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new TenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new EleventhLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new TwelfthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new ThirteenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new FourteenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new FifteenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SixteenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new SeventeenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new EighteenthLaunchHandler();
        currentHandler.setNext(h);
        currentHandler = h;

        h = new NineteenthLaunchHandler();
        currentHandler.setNext(h);
    }

    public static boolean launch(Context context, String launchString) {
        boolean b = handlerChain.doLaunch(context, launchString);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }
}
