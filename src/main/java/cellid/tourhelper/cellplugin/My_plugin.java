/*
 * Returns fixed strings from one static and one instance method.
 */
package cellid.tourhelper.cellplugin;

public class My_plugin {

    public static String GetMessage(){
        return "hello";
    }

    public String GetMessage2(){
        return "hello2";
    }
}
