/*
 * Lets the user fill the shared text view with an image pattern. Three tab buttons switch between
 * three panels, and each panel holds a grid of thumbnails. Tapping a thumbnail decodes the same
 * drawable into a tiling BitmapShader and puts it on the static Text_Activity.maintext paint,
 * after removing any shadow. The bitmap and shader fields hold only the most recent choice and are
 * overwritten on every tap.
 */
package com.ixvivio.nameartphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class Shader_fragment extends Fragment implements View.OnClickListener {
  /**
   * Never assigned. maintext is static, so textActivity.maintext reads Text_Activity.maintext.
   */
  Text_Activity textActivity;

  RelativeLayout typeOnePanel;

  Button typeOneButton,typeTwoButton,typeThreeButton;

  View rootView;

  RelativeLayout typeThreePanel,typeTwoPanel;

  Bitmap bitmap;

  Shader shader;

  GridView shaders_list,shaders_list2,shaders_list3;
  /**
   * Each array serves both as the grid's thumbnails and as the shader source. The tapped position
   * indexes the same array, so the image shown and the pattern applied always match. The three
   * arrays hold 7, 6 and 8 entries.
   */
  int[] shaderThumbs1 = {
    R.drawable.t19,
    R.drawable.t20,
    R.drawable.t21,
    R.drawable.t22,
    R.drawable.t23,
    R.drawable.t24,
    R.drawable.t25,
  };
  int[] shaderThumbs2 = {
    R.drawable.t26,
    R.drawable.t27,
    R.drawable.t28,
    R.drawable.t29,
    R.drawable.t30,
    R.drawable.t31,
  };
  int[] shaderThumbs3 = {
    R.drawable.t32,
    R.drawable.t33,
    R.drawable.t34,
    R.drawable.t35,
    R.drawable.t36,
    R.drawable.t37,
    R.drawable.t38,
    R.drawable.t39,
  };



  @Override
  public void onClick(View view) {
    // Each case selects one button, colors it DodgerBlue, greys the other two and shows exactly
    // one panel.
    switch (view.getId())
    {
      case R.id.type1:
          typeOneButton.setSelected(true);
          typeTwoButton.setSelected(false);
          typeThreeButton.setSelected(false);

          typeOneButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.DodgerBlue));
          typeTwoButton.setTextColor(Color.LTGRAY);
          typeThreeButton.setTextColor(Color.LTGRAY);

          typeThreePanel.setVisibility(View.GONE);
          typeTwoPanel.setVisibility(View.GONE);
          typeOnePanel.setVisibility(View.VISIBLE);
        break;

      case R.id.type2:
              typeOneButton.setSelected(false);
              typeTwoButton.setSelected(true);
              typeThreeButton.setSelected(false);

              typeTwoButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.DodgerBlue));
              typeOneButton.setTextColor(Color.LTGRAY);
              typeThreeButton.setTextColor(Color.LTGRAY);

              typeTwoPanel.setVisibility(View.VISIBLE);
              typeThreePanel.setVisibility(View.GONE);
              typeOnePanel.setVisibility(View.GONE);


        break;

      case R.id.type3:
              typeOneButton.setSelected(false);
              typeTwoButton.setSelected(false);
              typeThreeButton.setSelected(true);

              typeThreeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.DodgerBlue));
              typeTwoButton.setTextColor(Color.LTGRAY);
              typeOneButton.setTextColor(Color.LTGRAY);

              typeOnePanel.setVisibility(View.GONE);
              typeThreePanel.setVisibility(View.VISIBLE);
              typeTwoPanel.setVisibility(View.GONE);

        break;
    }

  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.shader_fragment, container, false);

    // Ids and fields cross over: gt1 is stored as typeThreePanel and gt3 as typeOnePanel, so the
    // type1 button shows gt3.
    typeThreePanel = (RelativeLayout)rootView.findViewById(R.id.gt1);
    typeTwoPanel = (RelativeLayout)rootView.findViewById(R.id.gt2);
    typeOnePanel = (RelativeLayout)rootView.findViewById(R.id.gt3);

    typeOneButton = (Button)rootView.findViewById(R.id.type1);
    // Only the selection state is set here. The DodgerBlue and grey text colors first appear when
    // a tab button is clicked.
    typeOneButton.setSelected(true);
    typeOneButton.setOnClickListener(this);
    typeTwoButton = (Button)rootView.findViewById(R.id.type2);
    typeTwoButton.setOnClickListener(this);
    typeThreeButton = (Button)rootView.findViewById(R.id.type3);
    typeThreeButton.setOnClickListener(this);

    shaders_list = (GridView)rootView.findViewById(R.id.shaders_list);

    ShadersCustomAdapter adapter = new ShadersCustomAdapter(getActivity(), shaderThumbs1);
    shaders_list.setAdapter(adapter);

    shaders_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A zero radius removes any existing shadow before the shader is applied.
        textActivity.maintext.setShadowLayer(0f, 0f, 0f, 0);

        // The full drawable resource is decoded again on every tap, replacing the previous bitmap
        // and shader in the fields.
        bitmap= BitmapFactory.decodeResource(getResources(), shaderThumbs1[position]);
        // REPEAT tiles the image in both directions wherever the text is larger than the bitmap.
        shader= new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // The view is moved to a software layer before the shader goes onto its Paint. The shader
        // then stays on that Paint until another tap replaces it.
        textActivity.maintext.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textActivity.maintext.getPaint().setShader(shader);


      }
    });

    shaders_list2 = (GridView)rootView.findViewById(R.id.shaders_list2);

    ShadersCustomAdapter adapter2 = new ShadersCustomAdapter(getActivity(), shaderThumbs2);
    // Here the listener is attached before the adapter, unlike the other two grids. It is only
    // consulted on clicks, so the order has no effect.
    shaders_list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        textActivity.maintext.setShadowLayer(0f, 0f, 0f, 0);

        bitmap= BitmapFactory.decodeResource(getResources(), shaderThumbs2[position]);
        shader= new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        textActivity.maintext.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textActivity.maintext.getPaint().setShader(shader);


      }
    });
    shaders_list2.setAdapter(adapter2);

    shaders_list3 = (GridView)rootView.findViewById(R.id.shaders_list3);
    ShadersCustomAdapter adapter3 = new ShadersCustomAdapter(getActivity(), shaderThumbs3);
    shaders_list3.setAdapter(adapter3);

    shaders_list3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        textActivity.maintext.setShadowLayer(0f, 0f, 0f, 0);

        bitmap= BitmapFactory.decodeResource(getResources(), shaderThumbs3[position]);
        shader= new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        textActivity.maintext.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textActivity.maintext.getPaint().setShader(shader);
      }
    });



    return rootView;
  }
}
