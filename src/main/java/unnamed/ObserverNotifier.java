/*
 * Notifies observers by reflection: for each entry, held directly or behind a WeakReference, it
 * looks up a method with the configured name whose parameter is the state's exact runtime class.
 * That method is invoked inline or on BackgroundRunner. Cleared references are skipped, and lookup
 * or invocation failures are printed without stopping the loop.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ObserverNotifier<ObserverType,StateType> {

    public String methodName;
    public boolean invokeAsync;
    public List<Object> observers;

    public ObserverNotifier(String methodName, boolean invokeAsync) {
        this.methodName = methodName;
        this.invokeAsync = invokeAsync;
        this.observers = new ArrayList<Object>();
    }

    public boolean notifyObservers(final StateType state) {
        boolean notified = false;
        for(Object observer: this.observers){
            Object currentObserver = observer;
            if (observer instanceof WeakReference) {
                currentObserver = ((WeakReference) observer).get();
            }

            if (currentObserver != null){
                try {

                    // getDeclaredMethod searches only the observer's own class and needs the
                    // parameter type to equal state.getClass(), so inherited methods or supertype
                    // parameters are not found; a null state throws here and is caught below.
                    final Method method = currentObserver.getClass().getDeclaredMethod(this.methodName, state.getClass());
                    method.setAccessible(true);
                    if (this.invokeAsync){
                        final Object target = currentObserver;
                        BackgroundRunner.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    method.invoke(target,state);
                                } catch (Throwable tw) {
                                    tw.printStackTrace();
                                }

                            }
                        });
                    }else{
                        //invoke it yourself.
                        method.invoke(currentObserver, state);
                    }

                    // In async mode this is set once the task is queued, so true means at least
                    // one method was found, not that it ran cleanly.
                    notified = true;

                } catch (Throwable tw) {
                    tw.printStackTrace();
                }
            }
        }

        return notified;
    }
}
