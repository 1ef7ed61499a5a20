package androidx.lifecycle;

import android.os.Looper;

/**
 * The short names the repository uses for MutableLiveData: e() reads the value, j() sets it
 * (posted to the main thread when called from another thread).
 */
public class l_2<T> extends MutableLiveData<T> {

    public l_2() {
        super();
    }

    public l_2(T value) {
        super(value);
    }

    public T e() {
        return getValue();
    }

    public void j(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
