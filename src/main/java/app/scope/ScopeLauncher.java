package app.scope;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import i.r.c.j_2;

import java.io.Closeable;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * 协程作用域启动器
 */
public final class ScopeLauncher implements Closeable {

    /**
     * Scope built once per launcher; close() cancels every coroutine started through it.
     */
    public final CoroutineScope scope;

    public ScopeLauncher() {
        // A fresh parent job per launcher so close() can cancel it.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(job, Dispatchers.getMain().getImmediate()));
    }

    /**
     * 在协程作用域内启动协程
     *
     * @param block 协程任务
     * @param onError 异常回调，mask 含 2 时不传入
     * @param mask 默认参数标记位
     */
    public static Job launch(
          ScopeLauncher launcher,
          final Function2 block,
          final Function1 onError,
          final Function0 onFinally,
          final Function0 timeout,
          int mask
    ){
        // Bit 2 set means no error callback was passed, so onError is ignored even if non-null.
        Function1 errorCallback = (mask & 2) != 0 ? null : onError;
        // Bits 4 and 8 set mean no onFinally or timeout was passed. onFinally runs once the block
        // ends; nothing here gives a time limit, so the launch block has no use for timeout.
        int finallyFlag = mask & 4;
        int timeoutFlag = mask & 8;
        Objects.requireNonNull(launcher);
        j_2.e(block, "block");
        // Launches in this launcher's scope; block, onFinally and errorCallback are what the launch
        // block receives.
        return BuildersKt.launch(launcher.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock(null, block, finallyFlag != 0 ? null : onFinally, errorCallback, null));
    }

    /**
     * 取消作用域，作用域不含 Job 时抛出 IllegalStateException
     */
    @Override
    public void close() {
        CoroutineScope scope = this.scope;
        // Looks up the scope's job; without one there is nothing to cancel.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
        // Cancels the job with no cause, which also cancels its children.
        job.cancel((CancellationException) null);
    }
}
