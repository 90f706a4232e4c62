package com.ixlaria.lib_common.model;

import java.util.List;

/**
 * One cover type of the catalogue: its name and its frames.
 */
public class Type {
    private String typeName;
    private List<Frames> framesList;

    public String getTypeName() {
        return typeName;
    }

    public List<Frames> getFramesList() {
        return framesList;
    }
}
