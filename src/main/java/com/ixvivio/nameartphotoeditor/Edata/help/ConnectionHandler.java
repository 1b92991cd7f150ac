package com.ixvivio.nameartphotoeditor.Edata.help;

import android.content.Context;

import com.ixvivio.nameartphotoeditor.help.ConnectionDetector;

/**
 * The tag screens' name for help.ConnectionDetector. It is Java so that Kotlin can use
 * isConnectingToInternet both as a property and as a call.
 */
public class ConnectionHandler extends ConnectionDetector {

    public ConnectionHandler(Context context) {
        super(context);
    }
}
