/*
 * Holds one category row with its id, name, message table and message count. ldm is a static array
 * of sixteen category display names.
 */
package mobi.brilavo.smskute;

public class DanhMuc {
	public String id;
	public String ten;
	public String table;
	public int count;
	
	public static String ldm[]={
			"Chúc ngủ ngon",
			"Chào buổi sáng",
			"Chúc sinh nhật",
			"Chúc thi tốt",
			"Tình yêu",
			"Ngày 8/3",
			"Valentine",
			"Noel",
			"Chúc năm mới",
			"Ngày 20/10",
			"Ngày nhà giáo",
			"Halloween",
			"Tin nhắn vui",
			"Ký tự đặc biệt",
			"Sập nguồn",
			"Tin nhắn hay",
	};
	
	public DanhMuc(){
		
	}

}
