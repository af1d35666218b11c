/*
 * Supplies the establishment types and origin sources an express quote needs, each for a job
 * center, as NetworkBoundResource LiveData. Both loads have the same shape: createCall sends the
 * job center id to the web service, saveCallResult stores the returned list through its Room DAO,
 * and loadFromDb reads that table back without the id. Both pass a null dialog, so this class
 * shows no progress dialog.
 */
package com.norrevel.pestwareapp.repository;

import androidx.lifecycle.LiveData;

import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.common.MyApp;
import com.norrevel.pestwareapp.db.ServiceRoomDatabase;
import com.norrevel.pestwareapp.db.dao.EstablishmentTypeDao;
import com.norrevel.pestwareapp.db.dao.SourceOriginDao;
import com.norrevel.pestwareapp.db.entity.EstablishmentTypesEntity;
import com.norrevel.pestwareapp.db.entity.SourcesOriginEntity;
import com.norrevel.pestwareapp.network.NetworkBoundResource;
import com.norrevel.pestwareapp.network.Resource;

import java.util.List;

import retrofit2.Call;

public class ExpressQuoteRepository {

    WebServiceApi webServiceApi;
    WebClientApi webClientApi;

    private final EstablishmentTypeDao establishmentTypeDao;
    private final SourceOriginDao sourceOriginDao;

    /**
     * Both DAOs come from the shared ServiceRoomDatabase, and MyApp.getContext() lets this be
     * built outside an Activity.
     */
    public ExpressQuoteRepository(){

        ServiceRoomDatabase db = ServiceRoomDatabase.getDatabase(MyApp.getContext());
        this.establishmentTypeDao = db.establishmentTypeDao();
        this.sourceOriginDao = db.sourceOriginDao();

        this.webClientApi = WebClientApi.getInstance();
        this.webServiceApi = webClientApi.getWebServiceApi();
    }


    /**
     * idJobCenter is used only by the web request; the local read, loadEstablishmentTypes, takes
     * no filter.
     */
    public LiveData<Resource<List<EstablishmentTypesEntity>>> loadEstablishmentTypesData(final int idJobCenter){
        return new NetworkBoundResource<List<EstablishmentTypesEntity>, List<EstablishmentTypesEntity>>(null) {

            @Override
            protected void saveCallResult(List<EstablishmentTypesEntity> response) {
                establishmentTypeDao.saveEstablishmentTypes(response);
            }

            @Override
            protected LiveData<List<EstablishmentTypesEntity>> loadFromDb() {
                return establishmentTypeDao.loadEstablishmentTypes();
            }

            @Override
            protected Call<List<EstablishmentTypesEntity>> createCall() {
                return webServiceApi.getEstablishmentTypes(idJobCenter);
            }
        }.getAsLiveData();
    }


    /**
     * Same shape as loadEstablishmentTypesData, using the origin-source DAO and the
     * getSourcesOrigin endpoint.
     */
    public LiveData<Resource<List<SourcesOriginEntity>>> loadSourcesOriginData(final int idJobCenter){
        return new NetworkBoundResource<List<SourcesOriginEntity>, List<SourcesOriginEntity>>(null) {

            @Override
            protected void saveCallResult(List<SourcesOriginEntity> response) {
                sourceOriginDao.saveSourcesOrigin(response);
            }

            @Override
            protected LiveData<List<SourcesOriginEntity>> loadFromDb() {
                return sourceOriginDao.loadSourcesOrigin();
            }

            @Override
            protected Call<List<SourcesOriginEntity>> createCall() {
                return webServiceApi.getSourcesOrigin(idJobCenter);
            }
        }.getAsLiveData();
    }








}
