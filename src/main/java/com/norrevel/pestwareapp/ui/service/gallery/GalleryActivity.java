/*
 * Builds a two-column grid of photos for one service section, mixing photos from the server with
 * ones stored offline. onCreate takes the section type and the service and event ids from the
 * intent or from saved state, then getAllPhotosByOrderAndSection maps the type to a server section
 * key and requests that photo list asynchronously. The response and failure callbacks both append
 * offline photos for the event, which are looked up under a separate display label. Each then
 * builds an array of image paths parallel to the list and installs a GalleryAdapter whose tap
 * opens FullScreenActivity at the tapped index.
 */
package com.norrevel.pestwareapp.ui.service.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrevel.pestwareapp.R;
import com.norrevel.pestwareapp.api.ResponseMessages;
import com.norrevel.pestwareapp.api.WebClientApi;
import com.norrevel.pestwareapp.api.WebServiceApi;
import com.norrevel.pestwareapp.api.response.ResponsePhotos;
import com.norrevel.pestwareapp.api.response.ResponsePhotosAWS;
import com.norrevel.pestwareapp.common.CommonViewModel;
import com.norrevel.pestwareapp.db.entity.PhotoOfflineEntity;
import com.norrevel.pestwareapp.model.ShowPhoto;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends AppCompatActivity {

    /**
     * Obtained per activity through ViewModelProviders; it is the source of the offline photo
     * records.
     */
    private CommonViewModel commonViewModel;
    /**
     * Values 1, 2 and 3 choose a section; any other value leaves both the server key and the
     * offline label as empty strings.
     */
    int typeView;
    private int idService, idEvent;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    List<ResponsePhotos> responsePhotosList;
    List<ResponsePhotosAWS> responsePhotosAWSList;
    WebClientApi webClientApi;
    WebServiceApi webServiceApi;
    /**
     * The single list the grid shows, created once in onCreate and only ever appended to;
     * GalleryAdapter receives this same instance.
     */
    List<ShowPhoto> showPhotoList;
    ImageView imageViewClose;
    TextView textViewNumService, textViewInitialHour;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        responsePhotosList = new ArrayList<>();
        showPhotoList = new ArrayList<>();

        commonViewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
        webClientApi = WebClientApi.getInstance();
        webServiceApi = webClientApi.getWebServiceApi();

        // With no saved state the extras are used, defaulting to type 1 and ids 0 when absent.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            typeView = intent.getIntExtra("ARG_TYPE_GALLERY",1);
            idService = intent.getIntExtra("SERVICE_ID",0);
            idEvent = intent.getIntExtra("EVENT_ID", 0);
        } else {
            typeView = savedInstanceState.getInt("ARG_TYPE_GALLERY", 1);
            idService = savedInstanceState.getInt("SERVICE_ID", 0);
            idEvent = savedInstanceState.getInt("EVENT_ID", 0);
        }
        findViews();
        events();
        // Runs on every onCreate, so a recreated activity requests the photos again into its own
        // new list.
        getAllPhotosByOrderAndSection();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ARG_TYPE_GALLERY", typeView);
        outState.putInt("SERVICE_ID", idService);
        outState.putInt("EVENT_ID", idEvent);
    }

    private void findViews(){
        recyclerView = findViewById(R.id.recyclerPictures);
        // Two columns per row.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        imageViewClose = findViewById(R.id.imageViewBack);
        textViewNumService = findViewById(R.id.textViewNumService);
        textViewInitialHour = findViewById(R.id.textViewInitialHour);
    }

    private void events(){
        imageViewClose.setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
    }


    private void getAllPhotosByOrderAndSection() {

        // Maps typeView to the server's section key; for example typeView 2 requests
        // "place_conditions".
        String section = "";
        if (typeView == 3)
            section = "plague_controls";
        else if (typeView == 2)
            section = "place_conditions";
        else if (typeView == 1)
            section = "place_inspections";


        String finalSection = section;
        // The call runs in the background, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the callbacks can touch views directly.
        Call<List<ResponsePhotosAWS>> call = webServiceApi.getPhotosBySectionAndOrder(idService, finalSection);
        call.enqueue(new Callback<List<ResponsePhotosAWS>>() {
            @Override
            public void onResponse(Call<List<ResponsePhotosAWS>> call, Response<List<ResponsePhotosAWS>> response) {

                // Offline records are filtered by this display label rather than by the server
                // key, so the two typeView mappings have to be kept in step.
                String section = "";
                if (typeView == 1)
                    section = "Inspección del lugar";
                if (typeView == 2)
                    section = "Condiciones del lugar";
                if (typeView == 3)
                    section = "Control de plagas";

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        responsePhotosAWSList = response.body();
                        for (int i = 0; i < responsePhotosAWSList.size(); i++) {
                                // Double-quote characters are stripped from each file route, so a
                                // route stored as "\"a/b.jpg\"" becomes a/b.jpg.
                                String path = (responsePhotosAWSList.get(i).getFileRoute()).replace("\"", "");
                                // Server photos are flagged as not offline and given id 0; offline
                                // ones below carry their own record id.
                                ShowPhoto showPhoto = new ShowPhoto(path, false,0);
                                showPhotoList.add(showPhoto);
                        }
                    }
                } else {
                    // A non-success status only shows a message; the method still goes on to add
                    // offline photos and build the grid.
                    ResponseMessages.messageOnResponseFail();
                }

                // Offline entries are appended after any server ones, whatever the
                // response status.
                List<PhotoOfflineEntity> photoList = commonViewModel.getPhotosBySection(section, idEvent);
                for (int i = 0; i < photoList.size(); i++) {
                        String path = photoList.get(i).getPath();
                        ShowPhoto showPhoto = new ShowPhoto(path, true, photoList.get(i).getId());
                        showPhotoList.add(showPhoto);
                }

                // images mirrors showPhotoList index for index, so a tapped grid position is also
                // a valid pager index; for example 3 server and 2 offline photos give 5 paths, and
                // position 3 is the first offline photo.
                String[] images = new String[showPhotoList.size()];
                for (int i = 0; i < showPhotoList.size(); i++) {
                    images[i] = showPhotoList.get(i).getImage();
                }

                // The listener captures this array as it is now, so photos added to the list later
                // would not reach the full-screen pager.
                IRecyclerViewClickListener clickListener = (view, position) -> {
                    Intent intent = new Intent(GalleryActivity.this, FullScreenActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("IMAGES", images);
                    startActivity(intent);
                };
                // A new adapter is created in each callback and replaces any previous one.
                GalleryAdapter adapter = new GalleryAdapter(GalleryActivity.this, showPhotoList, clickListener);
                recyclerView.setAdapter(adapter);
            }


            @Override
            public void onFailure(Call<List<ResponsePhotosAWS>> call, Throwable t) {

                // Only offline photos are shown on failure, because no server list is available.
                String section = "";
                if (typeView == 1)
                    section = "Inspección del lugar";
                if (typeView == 2)
                    section = "Condiciones del lugar";
                if (typeView == 3)
                    section = "Control de plagas";

                List<PhotoOfflineEntity> photoList = commonViewModel.getPhotosBySection(section, idEvent);
                for (int i = 0; i < photoList.size(); i++) {
                    String path = photoList.get(i).getPath();
                    ShowPhoto showPhoto = new ShowPhoto(path, true, photoList.get(i).getId());
                    showPhotoList.add(showPhoto);
                }

                String[] images = new String[showPhotoList.size()];
                for (int i = 0; i < showPhotoList.size(); i++) {
                    images[i] = showPhotoList.get(i).getImage();
                }

                IRecyclerViewClickListener clickListener = (view, position) -> {
                    Intent intent = new Intent(GalleryActivity.this, FullScreenActivity.class);
                    intent.putExtra("POSITION", position);
                    intent.putExtra("IMAGES", images);
                    startActivity(intent);
                };
                GalleryAdapter adapter = new GalleryAdapter(GalleryActivity.this, showPhotoList, clickListener);
                recyclerView.setAdapter(adapter);

                // The failure message is shown after the grid has been filled with whatever is
                // stored offline.
                ResponseMessages.messageOnFailure();
            }
        });
    }

}
