/*
 * Names the three kinds of list ButtonsAdapter_recycler can show.
 */
package com.ixvivio.nameartphotoeditor.Recycler_Adapter;

public class Temp_values {
    public enum FrameType {
        DOTS, FRAMES, BGS

    }
}
