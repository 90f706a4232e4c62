package app.res;

/**
 * 自定义属性 id 数组
 */
public final class AttrIds {
    /**
     * Fixed resource ids; order must match the indices used to read them.
     */
    public static final int[] attrIds = new int[]{2130903391, 2130903392, 2130903393};
}
