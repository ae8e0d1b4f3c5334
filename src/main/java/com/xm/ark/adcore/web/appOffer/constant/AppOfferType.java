/*
 * Groups the string constants used for app offers: permission-request, download, install and open
 * actions, plus denial, download and install states. Every value is decoded once, when the
 * annotation type is initialized.
 */
package com.xm.ark.adcore.web.appOffer.constant;

import com.obraren.step_obraren.StringDecoder;

public @interface AppOfferType {
    /**
     * The five ACTION_ constants name actions. The constants from DENIED_INIT onward name states.
     */
    String ACTION_REQUEST_PERMISSIONS = StringDecoder.decode("");
    String ACTION_DOWNLOAD_START = StringDecoder.decode("");
    String ACTION_DOWNLOAD_STOP = StringDecoder.decode("");
    String ACTION_INSTALL_APP = StringDecoder.decode("");
    String ACTION_OPEN_APP = StringDecoder.decode("");
    String DENIED_INIT = StringDecoder.decode("");
    String DENIED_AGAIN = StringDecoder.decode("");
    String APP_INFO = StringDecoder.decode("");
    String DOWNLOAD_NEED = StringDecoder.decode("");
    String DOWNLOAD_ING = StringDecoder.decode("");
    String DOWNLOAD_WAIT = StringDecoder.decode("");
    String DOWNLOAD_ERROR = StringDecoder.decode("");
    String DOWNLOAD_FINISH = StringDecoder.decode("");
    String INSTALLED_APP = StringDecoder.decode("");
    String INSTALLED_APP_OUTSIDE = StringDecoder.decode("");
}
