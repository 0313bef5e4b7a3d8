package messagestatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The number of unread hotel messages of a conversation, for a badge.
 */
public class MessageStatusViewModel extends ViewModel {
    private final MessageStatusRepository repository;
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>(0);
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MessageStatusViewModel(MessageStatusRepository repository) {
        this.repository = repository;
    }

    public LiveData<Integer> getUnreadCount(String conversationId) {
        disposables.clear();
        disposables.add(repository.countUnread(conversationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unreadCount::setValue, e -> unreadCount.setValue(0)));
        return unreadCount;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
