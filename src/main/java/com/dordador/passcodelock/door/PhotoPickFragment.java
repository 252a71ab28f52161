package com.dordador.passcodelock.door;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Tab that picks a photo from the gallery. The picked bitmap goes to the application object and
 * FgCropActivity crops it.
 */
public class PhotoPickFragment extends Fragment implements View.OnClickListener {

	static final int PICK_PHOTO = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_photo, container, false);
		view.findViewById(R.id.pick_photo).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	/**
	 * A cancelled pick leaves the screen as it is. A photo that cannot be read is printed and
	 * skipped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
			try {
				((AppCstVar) getActivity().getApplicationContext()).setCropBitmap(
						BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(data.getData())));
				startActivity(new Intent(getActivity(), FgCropActivity.class));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
