package com.telvorix.solitairesdk.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.data.dao.ImageDao;
import com.telvorix.solitairesdk.data.models.Image;
import com.telvorix.utils.FirebaseHelper;

import java.util.concurrent.Executors;

/**
 * The background and card back images the appearance screens list, row by row. A new database is
 * seeded with the bundled images; online backgrounds are added by startFirebaseSync.
 */
@Database(entities = {Image.class}, version = 1, exportSchema = true)
public abstract class ImageDatabase extends RoomDatabase {
    private static final String DB_NAME = "image_db";
    /**
     * The bundled backgrounds fill rows 0 to 2 and the bundled card backs rows 0 to 3; downloaded
     * backgrounds take the rows after the bundled ones.
     */
    private static final int BACKGROUND_ROWS = 3;
    private static final int CARD_ROWS = 4;
    private static ImageDatabase INSTANCE;

    // Builds the database on the first call and reuses it; the Context of later calls is ignored.
    public static ImageDatabase get(Context c) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(c, ImageDatabase.class, DB_NAME)
                    .addCallback(new Callback() {
                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            // Seeding reads INSTANCE on its own thread, so get must have stored it.
                            Executors.newSingleThreadExecutor().execute(new ImageDatabaseStarter());
                        }
                    })
                    .build();
        }
        return INSTANCE;
    }

    public abstract ImageDao getImageDao();

    /**
     * Stores the bundled images: a background's url is its index in BACKGROUND_ARRAY and a card
     * back's url is its card id, in the order of the lookup tables.
     */
    static void runLocalSeed() {
        final ImageDao dao = INSTANCE.getImageDao();
        for (int i = 0; i < Constants.BACKGROUND_LOOKUP_TABLE.length; i++) {
            final String url = Integer.toString(Constants.BACKGROUND_LOOKUP_TABLE[i]);
            dao.insert(new Image("background_" + url, rowOf(i, Constants.BACKGROUND_LOOKUP_TABLE.length, BACKGROUND_ROWS), url, Image.BACKGROUND));
        }
        for (int i = 0; i < Constants.CARD_LOOKUP_TABLE.length; i++) {
            final String url = Integer.toString(i);
            dao.insert(new Image("card_" + url, rowOf(i, Constants.CARD_LOOKUP_TABLE.length, CARD_ROWS), url, Image.CARD));
        }
    }

    /**
     * Splits count items into rows of count / rows; the last row also takes the remainder, e.g. 10
     * items in 3 rows give rows of 3, 3 and 4.
     */
    private static int rowOf(int index, int count, int rows) {
        return Math.min(index / (count / rows), rows - 1);
    }

    /**
     * Reads the online backgrounds once: each child is a row and each grandchild the url of one
     * image. The rows downloaded before are replaced.
     */
    public void startFirebaseSync() {
        FirebaseHelper.getFirebaseDatabase()
                .getReferenceFromUrl(Constants.FIREBASE_BACKGROUNDS_URL)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // The listener runs on the main thread, so the writes go to an executor.
                        Executors.newSingleThreadExecutor().execute(() -> {
                            final ImageDao dao = getImageDao();
                            dao.delete(Image.BACKGROUND, BACKGROUND_ROWS);
                            int row = BACKGROUND_ROWS;
                            for (DataSnapshot snap : dataSnapshot.getChildren()) {
                                for (DataSnapshot d : snap.getChildren()) {
                                    final String url = (String) d.getValue();
                                    dao.insert(new Image(url, row, url, Image.BACKGROUND));
                                }
                                row++;
                            }
                        });
                    }

                    // Nothing is written, so the stored rows stay as they were.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
    }
}
