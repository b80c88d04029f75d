// Stand-in for Cloud Storage's StorageReference (see FirebaseStorage): one path, which holds nothing.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileNotFoundException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // This stub fails with FileNotFoundException, while Firebase fails with a StorageException
        // carrying ERROR_OBJECT_NOT_FOUND.
        return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
    }
}
