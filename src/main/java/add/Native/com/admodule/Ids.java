package add.Native.com.admodule;

public class Ids {
    static String udid = "";
}
