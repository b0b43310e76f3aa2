/*
 * Binds each DanhMuc in the list to an item_main row, showing its name, its message count and an
 * icon chosen from its numeric id. getView reuses the recycled row when one is passed and inflates
 * a new one otherwise. Rows are read by position from the list given to the constructor, so that
 * list must hold the same items as the base adapter.
 */
package mobi.brilavo.smskute;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class Adapter  extends ArrayAdapter<DanhMuc>{
	Activity ct;
	List<DanhMuc> listdanhmuc;
	/**
	 * Drawable ids for the category icons, looked up by getView's switch for every row.
	 */
	int chaobuoisang=R.drawable.chaobuoisang;
	int noel=R.drawable.noel;
	int nammoi=R.drawable.nammoi;
	int ngungon=R.drawable.ngungon;
	int nhagiao=R.drawable.nhagiao;
	int phunu=R.drawable.phunu;
	int sinhnhat=R.drawable.sinhnhat;
	int thitot=R.drawable.thitot;
	int tinhyeu=R.drawable.tinhyeu;
	int valentine=R.drawable.valentine;
	int vui=R.drawable.vui;

	public Adapter(Activity context, int resource, List<DanhMuc> ldm) {
		super(context, resource, ldm);
		listdanhmuc=ldm;
		ct=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			LayoutInflater inf=ct.getLayoutInflater();
			convertView=inf.inflate(R.layout.item_main, null);

		}
		DanhMuc dm=listdanhmuc.get(position);

		TextView ten=(TextView) convertView.findViewById(R.id.tendanhmuc);
		TextView count=(TextView) convertView.findViewById(R.id.count);

		ten.setText(dm.ten);
		// count is an int, and setText(int) would treat it as a string resource id, so it is
		// turned into text first.
		count.setText(Integer.toString(dm.count));

		ImageView im=(ImageView) convertView.findViewById(R.id.imageviewdanhmuc);
		// id is stored as text, so parseInt throws if it is not an integer string; for example "7"
		// parses to 7 and gives the valentine icon.
		switch(Integer.parseInt(dm.id)){
		case 1://ngu ngon
			im.setImageResource(ngungon);
			break;
		case 2://chao buoi sang
			im.setImageResource(chaobuoisang);
			break;
		case 3://sinh nhat
			im.setImageResource(sinhnhat);
			break;
		case 4://chuc thi tot
			im.setImageResource(thitot);
			break;
		case 5://tinh yeu
			im.setImageResource(tinhyeu);
			break;
		case 6://phu nu
			im.setImageResource(phunu);
			break;
		case 7://valentine
			im.setImageResource(valentine);
			break;
		case 8://noel
			im.setImageResource(noel);
			break;
		case 9://nam moi
			im.setImageResource(nammoi);
			break;
		case 10://nha giao
			im.setImageResource(nhagiao);
			break;
		// Ids 10 and 11 both get the nhagiao icon, and ids 14, 15 and 16 all get vui.
		case 11://nha giao
			im.setImageResource(nhagiao);
			break;
		case 14://vui
			im.setImageResource(vui);
			break;
		case 15://vui
			im.setImageResource(vui);
			break;
		case 16://vui
			im.setImageResource(vui);
			break;
		// Ids without a case, such as 12 or 13, get the tinhyeu icon.
		default:
			im.setImageResource(tinhyeu);
		}
		return convertView;
	}

}
