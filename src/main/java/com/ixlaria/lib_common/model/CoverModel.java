package com.ixlaria.lib_common.model;

import java.util.List;

/**
 * The cover catalogue, as the cover server sends it in JSON: the cover types.
 */
public class CoverModel {
    private List<Type> typeList;

    public List<Type> getTypeList() {
        return typeList;
    }
}
