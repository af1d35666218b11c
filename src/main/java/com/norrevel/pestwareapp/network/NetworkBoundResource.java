/*
 * Exposes a LiveData of Resource values that starts from locally stored data and, when shouldFetch
 * allows, refreshes that data with a Retrofit call. The constructor watches loadFromDb once. It
 * then either keeps streaming those rows as success or starts fetchFromNetwork, which re-emits the
 * cached rows as loading while the call runs. A successful body is written by saveCallResult on a
 * background task, and a fresh loadFromDb source then emits success. A failed call re-emits the
 * cached rows as error with a message. The optional Dialog is shown while fetching and dismissed
 * on either outcome.
 */
package com.norrevel.pestwareapp.network;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norrevel.pestwareapp.api.ResponseMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkBoundResource<ResultType, RequestType> extends ResponseMessages {
    private final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
    private final Dialog progress;

    public NetworkBoundResource(Dialog progress) {
        this.progress = progress;

        // Observers see a loading state with no data before the database answers.
        result.setValue(Resource.loading(null));
        final LiveData<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, data -> {
            // MediatorLiveData rejects a source that is already attached with a different
            // observer, so this one-shot observer is removed before either branch re-adds
            // dbSource.
            result.removeSource(dbSource);
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource);
            } else {
                result.addSource(dbSource, newData -> result.setValue(Resource.success(newData)));
            }
        });
    }

    protected abstract Call<RequestType> createCall();
    protected abstract void saveCallResult(@NonNull RequestType data);
    protected abstract LiveData<ResultType> loadFromDb();

    /**
     * By default every load goes to the network; an override can skip the call based on the cached
     * rows.
     */
    protected boolean shouldFetch(@Nullable ResultType data) {
        return true;
    }

    protected void onFetchFailed() {}

    public final LiveData<Resource<ResultType>> getAsLiveData() {
        return result;
    }

    private void fetchFromNetwork(final LiveData<ResultType> dbSource) {
        if (progress != null) {
            progress.show();
        }

        // While the call is in flight, cached rows still reach observers, tagged as loading.
        result.addSource(dbSource, newData -> result.setValue(Resource.loading(newData)));

        createCall().enqueue(new Callback<RequestType>() {
            @Override
            public void onResponse(@NonNull Call<RequestType> call, @NonNull Response<RequestType> response) {
                result.removeSource(dbSource);

                // A 2xx status with a null body takes the error branch, the same as a non-2xx
                // status.
                if (response.isSuccessful() && response.body() != null) {
                    saveResultAndReInit(response.body());
                } else {
                    onFetchFailed();
                    // The error carries the HTTP status message alongside whatever rows are
                    // cached.
                    result.addSource(dbSource, newData -> result.setValue(Resource.error(response.message(), newData)));
                }

                if (progress != null) {
                    progress.dismiss();
                }

            }

            @Override
            public void onFailure(@NonNull Call<RequestType> call, @NonNull Throwable t) {
                onFetchFailed();
                result.removeSource(dbSource);

                result.addSource(dbSource, newData -> result.setValue(Resource.error(t.getMessage(), newData)));

                if (progress != null) {
                    progress.dismiss();
                }

            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    private void saveResultAndReInit(final RequestType response) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                saveCallResult(response);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread after the save finishes, and observes a new loadFromDb
                // source so the freshly written rows are emitted as success.
                result.addSource(loadFromDb(),
                        newData -> result.setValue(Resource.success(newData)));
            }
        }.execute();
    }
}
