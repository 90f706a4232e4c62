package app.scope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine ScopeLauncher.launch starts: runs the block in the launcher's scope and hands any Throwable it
 * ends with to the error callback, or prints it when there is none; onFinally runs after either. ScopeLauncher passes
 * no onStart.
 */
final class LaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private final Function2 block;
    private final Function1 onError;
    private final Function0 onFinally;
    private Object scope;
    private int label;

    LaunchBlock(Function0 onStart, Function2 block, Function0 onFinally, Function1 onError, Continuation completion) {
        super(2, completion);
        this.block = block;
        this.onError = onError;
        this.onFinally = onFinally;
    }

    @Override
    public Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        LaunchBlock launchBlock = new LaunchBlock(null, block, onFinally, onError, completion);
        launchBlock.scope = receiver;
        return (Continuation<Unit>) (Continuation) launchBlock;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        return ((LaunchBlock) (Continuation) create(receiver, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        try {
            // Label 0 starts the block; label 1 is its resumption with the block's result.
            ResultKt.throwOnFailure(result);
            if (label == 0) {
                label = 1;
                Object blockResult = block.invoke(scope, this);
                if (blockResult == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return blockResult;
                }
            }
        } catch (Throwable e) {
            if (onError != null) {
                onError.invoke(e);
            } else {
                e.printStackTrace();
            }
        }
        if (onFinally != null) {
            onFinally.invoke();
        }
        return Unit.INSTANCE;
    }
}
