/*
 * Wraps the callback-based channel news task in an RxJava Observable. Each subscription builds and
 * dispatches a new task for one range of a topic channel's list. The task's listener turns a
 * finish into one emitted task followed by completion, and a cancel into completion alone.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Fetches pages of a topic channel's short videos for the vine pages. */
public class VineChannelDataSource {

    /** count videos from start; a cancelled task completes without a page. */
    public Observable<ChannelNewsListTask> fetch(final TopicRequest request, final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<ChannelNewsListTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ChannelNewsListTask> emitter) {
                ChannelNewsListTask task = new ChannelNewsListTask(new TaskListener() {
                    @Override
                    public void onAllFinish(BaseTask sender) {
                        // Skipped once the subscriber has disposed, because disposal does not
                        // cancel the task and its callback can still run.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((ChannelNewsListTask) sender);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }
                });
                // The channel's id is used, or its fromId when the id is empty. With no channel,
                // the parameter is left out.
                if (request.channel != null) {
                    task.putParam("channel_id", StringUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                }
                task.putParam("group_fromid", request.groupFromId);
                if (!StringUtil.isEmpty(request.channelFake)) {
                    task.putParam("channel_fake", request.channelFake);
                }
                if (!StringUtil.isEmpty(request.account)) {
                    task.putParam("account", request.account);
                }
                // The range goes as start and end; for example, start 10 and count 20 give cstart
                // 10 and cend 30.
                task.putParam("cstart", String.valueOf(start));
                task.putParam("cend", String.valueOf(start + count));
                task.putParam("infinite", "true");
                task.setApiPath("channel/news-list-for-channel");
                task.dispatch();
            }
        });
    }
}
