/*
 * Process-wide executor facade. A lazily created singleton forwards main-thread posting,
 * main-thread checks and disk I/O work to activeDelegate, which starts as the StandardTaskExecutor
 * held in defaultDelegate. mainThreadExecutor wraps the singleton as a plain Executor for APIs
 * that take one.
 */
package executor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

/**
 * Delegates the work of {@link BaseTaskExecutor} to an instance of {@link StandardTaskExecutor}.
 */
public class DelegatingTaskExecutor extends BaseTaskExecutor {
   static {
      new Executor() {
         @Override
         public void execute(Runnable runnable) {
            DelegatingTaskExecutor.getInstance().executeOnDiskIO(runnable);
         }
      };
   }

   @NonNull
   public static final Executor mainThreadExecutor = new Executor() {
      public void execute(Runnable runnable) {
         DelegatingTaskExecutor.getInstance().postToMainThread(runnable);
      }
   };
   @NonNull
   public BaseTaskExecutor activeDelegate;
   @NonNull
   public BaseTaskExecutor defaultDelegate;
   @Nullable
   public static volatile DelegatingTaskExecutor instance;

   /**
    * 主线程执行器
    */
   @NonNull
   public static Executor getMainThreadExecutor() {
      return mainThreadExecutor;
   }

   public DelegatingTaskExecutor() {
      this.defaultDelegate = new StandardTaskExecutor();
      this.activeDelegate = this.defaultDelegate;
   }

   @NonNull
   public static DelegatingTaskExecutor getInstance() {
      // Double-checked locking: the unsynchronized read is the fast path once instance is set, and
      // volatile on instance ensures another thread sees a fully constructed object.
      if (instance != null) {
         return instance;
      } else {
         synchronized(DelegatingTaskExecutor.class) {
            if (instance == null) {
               instance = new DelegatingTaskExecutor();
            }

            return instance;
         }
      }
   }

   @Override
   public void postToMainThread(Runnable runnable) {
      // Each call reads activeDelegate at call time, so replacing that field redirects all later
      // work, including work sent through mainThreadExecutor.
      this.activeDelegate.postToMainThread(runnable);
   }

   @Override
   public boolean isMainThread() {
      return this.activeDelegate.isMainThread();
   }

   @Override
   public void executeOnDiskIO(Runnable runnable) {
      this.activeDelegate.executeOnDiskIO(runnable);
   }
}
