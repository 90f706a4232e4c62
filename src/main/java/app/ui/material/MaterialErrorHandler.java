package app.ui.material;

import com.blankj.utilcode.util.ToastUtils;

import g.b.a.b.g_2;

import i.r.b.l_2;
import i.r.c.j_2;
import i.r.c.k_2;

/**
 *获取素材失败后回调
 */
public final class MaterialErrorHandler extends k_2 implements l_2<Throwable, i.l_2> {
    public static final MaterialErrorHandler instance = new MaterialErrorHandler();

    public MaterialErrorHandler() {
        // Arity 1: the handler takes one argument.
        super(1);
    }

    @Override
    public i.l_2 invoke(Throwable throwable) {
        j_2.e(throwable, "throwable");
        Object[] contents = {throwable.getMessage()};
        // Logs the message at priority 6 (error) before showing the toast.
        g_2.d(6, g_2.d.a(), contents);
        ToastUtils.a("获取素材失败");
        return i.l_2.a;
    }
}
