/*
 * Static app-wide values: the name, the package, a description, an image URL and store links.
 * ChiTiet's menu opens link_ttg in a browser through an ACTION_VIEW intent.
 */
package mobi.brilavo.smskute;

public class MyStatic {
	public static int SO_BAI = 20;
	public static String link="https://play.google.com/store/apps/details?id=mobi.brilavo.smskute";
	public static String image="http://appmaker.example/wp-content/uploads/2014/04/icon_smskute136.png";
	public static String name="Tin nhắn SMS Kute";
	public static String app_package="mobi.brilavo.smskute";
	public static String des="Phần mềm miễn phí tổng hợp các mẫu SMS cực động, cực kute, cực ý nghĩa...";
	
	
	public static String link_ttg="http://appmaker.example";
	public static String link_market="https://play.google.com/store/apps/details?id=mobi.brilavo.smskute";
}
