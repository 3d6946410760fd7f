/*
 * Text view that can take its typeface from a font file in the app's assets. When inflated from
 * XML, the constructor reads the font attribute from the TextViewPlus styleable and passes that
 * name to applyTypefaceFromAsset, which code can also call later to switch fonts.
 */
package com.al.obdroad.common;

import com.al.obdroad.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class TextViewPlus extends AppCompatTextView
{
  public TextViewPlus( Context context, AttributeSet attrs )
  {
    super( context, attrs );

    readFontAttribute( context, attrs );
  }

  private void readFontAttribute( Context theContext, AttributeSet theAttributes )
  {
    TypedArray arr = theContext.obtainStyledAttributes( theAttributes,
        R.styleable.TextViewPlus );

    String fontName = arr.getString( R.styleable.TextViewPlus_font );

    applyTypefaceFromAsset( theContext, fontName );

    arr.recycle();
  }

  public boolean applyTypefaceFromAsset( Context theContext,
                                         String theFontStyleAssetString )
  {
    Typeface tf;
    try
    {
      tf = Typeface.createFromAsset( theContext.getAssets(), theFontStyleAssetString );
    }
    catch( Exception e )
    {
      // Any exception while loading, such as a missing asset, keeps the current typeface and
      // returns false.
      return false;
    }

    setTypeface( tf );
    return true;
  }
}
