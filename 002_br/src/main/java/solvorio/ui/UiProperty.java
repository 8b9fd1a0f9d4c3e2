/*
 * Wraps another Property so that its getter, setter and error display always run on the Android
 * main thread. A call made on the main thread goes straight to the wrapped property. A call made
 * from any other thread posts a Runnable to a main-looper Handler and then blocks on a
 * CountDownLatch until that Runnable has finished. Only the accessors that the wrapped property
 * actually has are replaced. onInitialize and getType are forwarded to the wrapped property.
 */
package solvorio.ui;

import android.os.Handler;
import android.os.Looper;

import solvorio.utils.Action;
import solvorio.utils.Function;
import solvorio.utils.Property;

import java.util.concurrent.CountDownLatch;

public class UiProperty<T>
    extends Property<T>
{


    public static <T> UiProperty<T> make(Property<T> property){
        return new UiProperty<T>(property);
    }

    /**
     * Compares the current thread with the looper thread captured once in MAIN_THREAD.
     */
    private boolean isMainThread(){
        return Thread.currentThread() == MAIN_THREAD;
    }

    private UiProperty(Property<T> property)
    {
        super();
        this.property = property;
        // When the wrapped property has no getter, this.getter is left as super() set it.
        if (property.getGetter() != null) {
            this.getter = new Function<T>() {
                public T evaluate() {
                    if (isMainThread()){
                        return UiProperty.this.property.getValue();
                    }else{
                        // Run on the UI thread and block until the value is available
                        final Object[] value = new Object[1];
                        final CountDownLatch latch = new CountDownLatch(1);
                        UI_THREAD_HANDLER.post(new Runnable() {

                            @Override
                            public void run() {
                                value[0] = UiProperty.this.property.getValue();
                                latch.countDown();
                            }
                        });
                        try {
                            // The latch is counted down only after getValue returns on the main
                            // thread, so the value in the array is set by the time await returns.
                            latch.await();
                            return (T)value[0];
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            };
        }
        if (property.getSetter() != null) {
            this.setter = new Action<T>() {
                public void invoke(final T value) {
                    if (isMainThread()){
                        UiProperty.this.property.setValue(value);
                    }else {
                        // Blocks the calling thread until the main thread has applied the value,
                        // so the caller sees the write as completed when invoke returns.
                        final CountDownLatch latch = new CountDownLatch(1);
                        UI_THREAD_HANDLER.post(new Runnable() {

                            @Override
                            public void run() {
                                UiProperty.this.property.setValue(value);
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            };
        }
        if (property.getErrorShow() != null) {
            this.errorShow = new Action<String>() {
                public void invoke(final String value) {
                    if (isMainThread()){
                        UiProperty.this.property.setErrorShow(value);
                    }else{
                        // Error display follows the same blocking hand-off as the setter, so the
                        // message is shown before invoke returns.
                        final CountDownLatch latch = new CountDownLatch(1);
                        UI_THREAD_HANDLER.post(new Runnable() {

                            @Override
                            public void run() {
                                UiProperty.this.property.setErrorShow(value);
                                latch.countDown();
                            }
                        });
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            };
        }
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // Initializes the wrapper first, then the wrapped property.
        if (this.property != null) {
            this.property.onInitialize();
        }
    }

    @Override
    public Class<?> getType() {
        return property.getType();
    }

    private Property<T> property;

    private final static Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());
    private final static Thread MAIN_THREAD = Looper.getMainLooper().getThread();
}
