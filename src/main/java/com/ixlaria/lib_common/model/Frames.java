package com.ixlaria.lib_common.model;

import java.io.Serializable;

/**
 * One cover frame: the url of its image and whether it is taller than wide. Serializable, as it travels in a
 * Bundle.
 */
public class Frames implements Serializable {
    private String url;
    private boolean isPortrait;

    public String getUrl() {
        return url;
    }

    public boolean isPortrait() {
        return isPortrait;
    }
}
