package add.Native.com.admodule;

/**
 * The API address of one request: the "api.base" setting (this machine's API replacement by
 * default) joined with the request code.
 */
public class AddListner {

    public String decrypted;

    public AddListner(String packageName, int requestCode) {
        decrypted = System.getProperty("api.base", "http://127.0.0.1:8080/api") + "/" + requestCode;
    }
}
