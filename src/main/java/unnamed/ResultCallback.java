package unnamed;

public interface ResultCallback {
    void onProgress(int progress);
}
