/*
 * Passes the express-quote screen's requests for establishment types and sources of origin, keyed
 * by job center id, to a repository it creates itself. It returns the repository's LiveData of
 * Resource-wrapped lists unchanged.
 */
package com.norrevel.pestwareapp.ui.quotation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;
import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;
import com.norrevel.pestwareapp.network.Resource;
import com.norrevel.pestwareapp.repository.ExpressQuoteRepository;

import java.util.List;

public class ExpressQuoteViewModel extends AndroidViewModel {

    /**
     * Created with the view model, so the same repository serves the screen across configuration
     * changes for as long as the view model lives.
     */
    private ExpressQuoteRepository expressQuoteRepository = new ExpressQuoteRepository();

    public ExpressQuoteViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Resource<List<EstablishmentTypesEntity>>> loadEstablishmentTypesData(int idJobCenter) {
        return expressQuoteRepository.loadEstablishmentTypesData(idJobCenter);
    }

    public LiveData<Resource<List<SourcesOriginEntity>>> loadSourcesOriginData(int idJobCenter) {
        return expressQuoteRepository.loadSourcesOriginData(idJobCenter);
    }

}
