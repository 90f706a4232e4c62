/*
 * Handles a failed material fetch as a one-argument callback that logs the throwable's message and
 * shows a short toast.
 */
package app.ui.material;

import com.blankj.utilcode.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import i.r.c.j_2;
import kotlin.jvm.internal.Lambda;

/**
 *获取素材失败后回调
 */
public final class MaterialErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One shared instance; the handler keeps no state, so any caller can reuse it.
     */
    public static final MaterialErrorHandler instance = new MaterialErrorHandler();

    public MaterialErrorHandler() {
        // Arity 1 matches the single Throwable taken by invoke.
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        j_2.e(throwable, "throwable");
        Object[] contents = {throwable.getMessage()};
        LogUtils.e(contents);
        ToastUtils.showShort("获取素材失败");
        return Unit.INSTANCE;
    }
}
