/*
 * Fills a list row's views from a Cell. bindViews looks up and stores the row's child views, then
 * bindItem takes the Cell at a position and sets each text, icon and web view, showing a view when
 * the cell has a value and setting it to GONE when it has none. The setters let callers supply
 * views directly instead. Extra steps run for LinkCell, CellStyle, Course and SelectorStyle cells,
 * and the selector step runs last so its backgrounds and colors win. Stored views are replaced on
 * each bindViews call and are null when the row layout lacks that id.
 */
package com.melnofen.android.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnofen.android.core.ColorResources;
import com.melnofen.android.core.DrawableResources;
import com.melnofen.android.core.IdResources;
import com.melnofen.android.core.StringResources;
import com.melnofen.android.core.cell.Cell;
import com.melnofen.android.core.cell.CellStyle;
import com.melnofen.android.core.cell.LinkCell;
import com.melnofen.android.core.cell.LoadingCell;
import com.melnofen.android.core.cell.SelectorStyle;
import com.melnofen.android.core.view.EmbeddedWebView;
import com.melnofen.android.core.view.LoadingImageView;
import com.melnofen.logging.Logger;
import com.melnofen.a.d.a.plist.DateObject;
import com.melnofen.a.d.courses.Course;
import com.melnofen.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * Helper to handle binding list items to their fields. Views can be set and then bindItem can be called to set values. If no value for a
 * given field is provided, the field (if it exists) will be hidden.
 */
public class ListItemBinder
{

    /**
     * Used for resources, the private bitmap directory, HTML loading and spinner animations.
     */
    private Context context;
    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;
    private TextView dateView;
    private ImageView iconView;
    private ImageView iconTwoView;
    private EmbeddedWebView webView;
    private LoadingImageView loadingImageView;
    private ImageView roundedCornersOverlay;

    public ListItemBinder(final Context context)
    {
        this.context = context;
    }

    public void setTitleView(TextView titleView)
    {
        this.titleView = titleView;
    }

    public void setSubtitleView(final TextView subtitleView)
    {
        this.subtitleView = subtitleView;
    }

    public void setIconView(ImageView iconView)
    {
        this.iconView = iconView;
    }

    public void setIconTwoView(ImageView iconTwoView)
    {
        this.iconTwoView = iconTwoView;
    }

    public void setBodyView(TextView bodyView)
    {
        this.bodyView = bodyView;
    }

    public void setDateView(TextView dateView)
    {
        this.dateView = dateView;
    }

    public void setWebView(EmbeddedWebView webView)
    {
        this.webView = webView;
    }

    public void setLoadingImageView(LoadingImageView loadingImageView)
    {
        this.loadingImageView = loadingImageView;
    }

    public void setRoundedCornersOverlay(ImageView roundedCornersOverlay)
    {
        this.roundedCornersOverlay = roundedCornersOverlay;
    }

    /**
     * A zero id leaves the view's current background as it is rather than clearing it.
     */
    private static void applyBackgroundResource(final View view, final int backgroundResourceID)
    {
        if (backgroundResourceID != 0)
            view.setBackgroundResource(backgroundResourceID);
    }

    /**
     * A null DateObject becomes an empty string, so the date view is hidden.
     */
    public static void bindText(final Context context, final TextView textView, final DateObject dateObject, boolean colorize, int color)
    {
        ListItemBinder.setTextOrHide(context, textView, (dateObject != null) ? dateObject.date : "", colorize, color);
    }

    /**
     * A null TextView is ignored and empty text hides the view. color is a color resource id,
     * applied only when colorize is true and the id is positive.
     */
    public static void setTextOrHide(final Context context, final TextView textView, final String text, boolean colorize, int color)
    {
        if (textView != null)
        {
            if (StringUtils.isNotEmpty(text))
            {
                // Check for the item not available string.
                if (text.contains(AbstractBbApplication.getBbApplicationContext().getString(StringResources.item_not_available_newline)))
                {
                    // Text that contains the item-not-available marker is split at its newline;
                    // the first part, followed by a <br />, and the second part go to
                    // TextFormatUtils.toItalicHtml.
                    final String[] itemNotAvailableString = text.split("\n");
                    // Need <br> to put items on different lines
                    textView.setText(TextFormatUtils.toItalicHtml(itemNotAvailableString[0] + "<br />", itemNotAvailableString[1], ""));
                }
                else
                {
                    textView.setText(text);
                }
                
                if(colorize && color > 0)
                {
                    textView.setTextColor(context.getResources().getColor(color));
                }
                textView.setVisibility(View.VISIBLE);
            }
            else
            {
                textView.setVisibility(View.GONE);
            }
        }
    }

    private void bindBitmap(ImageView imageView, Cell cell, Bitmap bitmap)
    {
    }

    /**
     * A positive id shows the image and clears any leftover animation, and the rotate animation
     * starts only for a spinner drawable on a LoadingCell. A zero or negative id hides the image,
     * and for a LinkCell it also disables the parent, which bindItem re-enables at the start of
     * the next bind.
     */
    private void bindImageResource(ImageView imageView, Cell cell, int imageResource)
    {
        if (imageView != null)
        {
            if (imageResource > 0)
            {
                imageView.setImageResource(imageResource);
                imageView.setVisibility(View.VISIBLE);
                imageView.clearAnimation();
                if ((imageResource == DrawableResources.spinner_black) || (imageResource == DrawableResources.spinner_white))
                {
                    if (cell instanceof LoadingCell)
                        imageView.startAnimation(((LoadingCell) cell).getRotateAnimation(context));
                }
            }
            else
            {
                // Link cells without an image disable the row that holds the image.
                if (cell instanceof LinkCell)
                    ((ViewGroup) imageView.getParent()).setEnabled(false);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cell becomes the web view's target object before loading. The transparent background is
     * set after loading so the row background shows through. Empty content hides the view.
     */
    private void bindWebView(final EmbeddedWebView webView, final Cell cell)
    {
        if (webView != null)
        {
            final String htmlText = cell.getWebViewContent();
            if (StringUtils.isNotEmpty(htmlText))
            {
                webView.setTargetObject(cell);
                String baseURL = cell.getWebViewBaseURL();
                HtmlLoader.loadHtmlIntoView(context, webView, htmlText, StringResources.no_description, baseURL);
                webView.setVisibility(View.VISIBLE);
                webView.setBackgroundColor(context.getResources().getColor(ColorResources.transparent));
            }
            else
            {
                webView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callers must pass a SelectorStyle. A clickable cell whose clickable id is 0 falls through to
     * the non-clickable id, and when both are 0 the background is left unchanged.
     */
    private void applySelectorBackground(final View view, final Cell cell)
    {
      if( ((SelectorStyle) cell).isClickable() && ((SelectorStyle) cell).getSelectorCellClickable() > 0 )
        view.setBackgroundResource(((SelectorStyle) cell).getSelectorCellClickable() );
      else if( ((SelectorStyle) cell).getSelectorCellNonClickable() > 0 )
        view.setBackgroundResource(((SelectorStyle) cell).getSelectorCellNonClickable() );
    }

    /**
     * Reads the resource as an XML color state list. On any failure a warning is logged and the
     * text color stays as it was, and the parser is closed in every case.
     */
    private void applyTextColorFromXml( TextView textView, int resourceId )
    {
      XmlResourceParser xml = null;
      try
      {
        xml = context.getResources().getXml( resourceId );
        ColorStateList colors = ColorStateList.createFromXml(context.getResources(), xml);
        textView.setTextColor(colors);
      }
      catch( Exception e )
      {
        Logger.warn( "Got exception when setting color for <" + resourceId + ">", e );
      }
      finally
      {
        if( xml != null )
          xml.close();
      }
    }

    /**
     * Picks the clickable or non-clickable color id in the same way as applySelectorBackground,
     * and ignores a null view.
     */
    private void applySelectorTextColor(TextView textView, final Cell cell, int commonClickableColorId, int commonNonClickableColorId)
    {
        if (textView == null)
        {
          return;
        }

      // If the colors are set using ColorStateList make sure the state match what you
      // send. Otherwise it will use the default state of the color.
      if( ((SelectorStyle) cell).isClickable() && commonClickableColorId > 0 )
        applyTextColorFromXml( textView, commonClickableColorId );
      else if( commonNonClickableColorId > 0 )
        applyTextColorFromXml( textView, commonNonClickableColorId );
    }

    /**
     * Same choice of id as the text colors; with both ids at 0 the image is left as it was.
     */
    private void applySelectorImage(ImageView imageView, final Cell cell, int commonClickableImageId, int commonNonClickableImageId)
    {
      if( ((SelectorStyle) cell).isClickable() && commonClickableImageId > 0 )
        imageView.setImageResource( commonClickableImageId );
      else if( commonNonClickableImageId > 0 )
        imageView.setImageResource( commonNonClickableImageId );
    }

    /**
     * Settings taken from the CellStyle are applied only when non-zero, so zero keeps the view's
     * earlier setting. The scale size is set only when isEnabled() is true, and the crop position
     * only when isExpandable() is true.
     */
    private void bindLoadingImage(final LoadingImageView loadingImageView, final ImageView roundedCornersOverlay, final CellStyle listItem)
    {
      Logger.info( "Got listItem <" + listItem + "> and lIV <" + loadingImageView +">" );
      if( loadingImageView != null )
        {
            final int noImageResource = listItem.getRightPadding();
            if( noImageResource != 0 )
                loadingImageView.setNoImageResources( noImageResource );
            final int loadingSign = listItem.getLeftPadding();
            if( loadingSign != 0 )
                loadingImageView.setLoadingSign( loadingSign );
            final int transparency = listItem.getTopPadding();
            if( transparency != 0 )
                loadingImageView.setTransparency( transparency );

            loadingImageView.setImageScale( listItem.isEnabled() );

            if( listItem.isEnabled() )
              loadingImageView.setScaleSize(listItem.getMinWidth(), listItem.getMinHeight());

            loadingImageView.setImageCrop( listItem.isExpandable() );

            if( listItem.isExpandable() )
              loadingImageView.setCropPosition(listItem.getMinLines(), listItem.getGravity(), listItem.getMaxLines());

            String urlPath = listItem.getUrl2();
            // The image is loaded and shown when the url is non-empty or isClickable2() is false;
            // otherwise its animation is cleared and it is hidden along with the rounded-corners
            // overlay.
            if ( ( StringUtils.isNotEmpty( urlPath ) == true ) || ( listItem.isClickable2() == false ) )
            {
                Logger.info( "Kick off image load url <" + urlPath + ">" );
                loadingImageView.loadUrl( urlPath );
                loadingImageView.setVisibility( View.VISIBLE );
                if( roundedCornersOverlay != null )
                  roundedCornersOverlay.setVisibility( View.VISIBLE );
            }
            else
            {
                Logger.info( "Clearing animation and hiding the image View. url <" + urlPath + ">" );
                loadingImageView.clearAnimation();
                loadingImageView.setVisibility( View.GONE );
                if( roundedCornersOverlay != null )
                  roundedCornersOverlay.setVisibility( View.GONE );
            }
        }
    }

    /**
     * Finds all the known views within the convertView 'row' and keeps them for binding.
     *
     * @param convertView
     *            the view that will be filled in
     */
    public void bindViews(View convertView)
    {
        // findViewById returns null for ids the row layout lacks, so the matching field becomes
        // null and later binding skips it where a null check exists.
        setTitleView((TextView) convertView.findViewById(IdResources.list_item_title));
        setBodyView((TextView) convertView.findViewById(IdResources.list_item_body));
        setDateView((TextView) convertView.findViewById(IdResources.list_item_date));
        setSubtitleView((TextView) convertView.findViewById(IdResources.list_item_subtitle));
        setIconView((ImageView) convertView.findViewById(IdResources.list_item_icon));
        setIconTwoView((ImageView) convertView.findViewById(IdResources.list_item_icon_two));
        setWebView((EmbeddedWebView) convertView.findViewById(IdResources.list_item_webview));
        setLoadingImageView((LoadingImageView) convertView.findViewById(IdResources.list_item_loading_image_view));
        setRoundedCornersOverlay((ImageView) convertView.findViewById(IdResources.list_item_rounded_corners_overlay));
    }

    /**
     * Sets the text of the known views if the content is found or hides the view if not.
     *
     * @param convertView
     *            view to be populated with values from content
     * @param content
     *            list to look in
     * @param position
     *            position within content
     */
    public void bindItem(View convertView, List content, int position)
    {
        // The element at position must be a Cell, or the cast throws ClassCastException.
        final Cell cell = (Cell) content.get(position);
        applyBackgroundResource(convertView, cell.getBackgroundResourceID());

        final int textColor = cell.getTextColor();
        // Only the title takes the cell's text color; the other text fields are not recolored.
        setTextOrHide(context, titleView, cell.getTitle(), true, textColor);
        setTextOrHide(context, subtitleView, cell.getSubtitle(), false, 0);
        setTextOrHide(context, bodyView, cell.getBody(), false, 0);
        bindText(context, dateView, cell.getDate(), false, 0);
        // Re-enables parents that bindImageResource may have disabled for a LinkCell the last time
        // this row view was bound.
        if (iconView != null)
            ((ViewGroup) iconView.getParent()).setEnabled(true);
        if (iconTwoView != null)
            ((ViewGroup) iconTwoView.getParent()).setEnabled(true);
        // Any exception from reading the bitmap or binding the first icon is logged, and binding
        // continues with the second icon.
        try
        {
            // -100 marks an image stored as a bitmap file named after the title
            if (cell.getImageResource() == -100)
            {
                // The bitmap is read from the app's private "general_data_root" directory, with
                // the cell title as its file name.
                File cacheDir = context.getDir("general_data_root", Context.MODE_PRIVATE);
                Bitmap bitmap = FileHelper.readBitmap(context, cacheDir, cell.getTitle());
                bindBitmap(iconView, cell, bitmap);
            }
            else
            {
                final int imageResource = cell.getImageResource();
                bindImageResource(iconView, cell, imageResource);
            }
        }
        catch (Exception e)
        {
            Logger.error("File exception", e);
        }
        bindImageResource(iconTwoView, cell, cell.getImageResourceTwo());
        bindWebView(webView, cell);

        // Makes the title container visible again, because an earlier LinkCell bind may have
        // hidden it.
        if (titleView != null)
            ((ViewGroup) titleView.getParent()).setVisibility(View.VISIBLE);
        if (cell instanceof LinkCell)
        {
            // This check must follow the text binding above so the visibilities reflect this cell.
            if ((titleView.getVisibility() == View.GONE) && (subtitleView.getVisibility() == View.GONE))
            {
                // Hide the text if there's no text.
                ((ViewGroup) titleView.getParent()).setVisibility(View.GONE);
            }
        }

        // These are else-if branches, so a cell that is a CellStyle never gets the Course role
        // handling.
        if (cell instanceof CellStyle)
        {
            bindLoadingImage(loadingImageView, roundedCornersOverlay ,(CellStyle) cell);
        }
        else if (cell instanceof Course)
        {
            // A non-empty role replaces the title text that was bound earlier.
            if( ( ((Course) cell).getRole() != null) &&
                !(((Course) cell).getRole().equals("")) )
              setTextOrHide(context, titleView, ((Course)cell).getRole(), true, cell.getTextColor());
        }

        // Runs after the plain background and title color so selector values override them.
        if (cell instanceof SelectorStyle)
        {
          applySelectorBackground(convertView,cell);

            // If we're selectable handle setting the colors
            applySelectorTextColor(titleView,cell,((SelectorStyle)cell).getSelectorTextViewOneClickable(),((SelectorStyle)cell).getSelectorTextViewOneNonClickable());
            applySelectorTextColor(subtitleView,cell,((SelectorStyle)cell).getSelectorTextViewTwoClickable(),((SelectorStyle)cell).getSelectorTextViewTwoNonClickable());
            applySelectorTextColor(dateView,cell, ((SelectorStyle)cell).getSelectorTextViewThreeClickable(),((SelectorStyle)cell).getSelectorTextViewThreeNonClickable());

            applySelectorImage(iconView, cell, ((SelectorStyle)cell).getSelectorImageClickable(), ((SelectorStyle)cell).getSelectorImageNonClickable() );
        }
    }

}
