package app.scope;

import e.a.a.k_2;
import e.a.b1;
import e.a.k0;
import e.a.p1;
import e.a.x;
import e.a.z;

import i.p.f_2;
import i.r.b.l_2;
import i.r.b.p;
import i.r.c.j_2;

import java.io.Closeable;
import java.util.Objects;

/**
 * 协程作用域启动器
 */
public final class ScopeLauncher implements Closeable {

    /**
     * Scope built once per launcher; close() cancels every coroutine started through it.
     */
    public final z scope;

    public ScopeLauncher() {
        // A fresh parent job per launcher so close() can cancel it; the dispatcher local is never
        // read.
        p1 job = new p1(null);
        x dispatcher = k0.a;
        scope = g.g.b.a.a(f_2.a.a_2.d(job, k_2.b.L()));
    }

    /**
     * 在协程作用域内启动协程
     *
     * @param block 协程任务
     * @param onError 异常回调，mask 含 2 时不传入
     * @param mask 默认参数标记位
     */
    public static b1 launch(
          ScopeLauncher launcher,
          final p block,
          final l_2 onError,
          final i.r.b.a onFinally,
          final i.r.b.a timeout,
          int mask
    ){
        // Bit 2 set means no error callback was passed, so onError is ignored even if non-null.
        l_2 errorCallback = (mask & 2) != 0 ? null : onError;
        // Bits 4 and 8 are computed but onFinally and timeout never reach the launch block.
        int finallyFlag = mask & 4;
        int timeoutFlag = mask & 8;
        Objects.requireNonNull(launcher);
        j_2.e(block, "block");
        // Launches in this launcher's scope; block and errorCallback are what the launch block
        // receives.
        return g.g.b.a.G(launcher.scope, null, null, new LaunchBlock(null, block, null, errorCallback, null), 3, null);
    }

    /**
     * 取消作用域，作用域不含 Job 时抛出 IllegalStateException
     */
    @Override
    public void close() {
        z scope = this.scope;
        // Looks up the scope's job; without one there is nothing to cancel.
        b1 job = scope.getCoroutineContext().get(b1.F);
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
        // Cancels the job with no cause, which also cancels its children.
        job.z(null);
    }
}
