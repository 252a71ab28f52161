package com.dordador.passcodelock.door;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Tab with the bundled doors in FgWallpaperPhoto.wallpaperIds order, so a grid position is the
 * wallpaper index. Tapping one opens its preview.
 */
public class DoorGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView gridView = (GridView) inflater.inflate(R.layout.fragment_doors, container, false);
		gridView.setAdapter(new DoorAdapter(getActivity()));
		gridView.setOnItemClickListener(this);
		return gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((AppCstVar) getActivity().getApplicationContext()).setWallpaperIndex(position);
		startActivity(new Intent(getActivity(), FgWallpaperPhoto.class));
	}
}
