/*
 * Clips an image to the same top-left diagonal cut as the card view. The cut's size is worked out
 * from the fields on every onDraw, then ImageView draws inside the clip.
 */
package dfcx.elearning.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import dfcx.elearning.R;
import dfcx.elearning.utils.LogUtil;

/**
 * 斜角的ImageView
 */
public class AngulationImageView extends ImageView {

	/**
	 * A fraction of the view width; when nonzero it overrides edgeLength at each draw.
	 */
	private float edgeProportion;

	private int edgeLength;

	private int arcLength;

	private int arcCoordinate;

	public void setEdgeProportion(float edgeProportion) {
		this.edgeProportion = edgeProportion;
	}

	public void setEdgeLength(int edgeLength) {
		this.edgeLength = edgeLength;
	}

	public void setArcLength(int arcLength) {
		this.arcLength = arcLength;
	}

	public AngulationImageView(Context context) {
		this(context, null);
	}

	public AngulationImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AngulationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AngulationImageView);
		edgeProportion = ta.getDimension(2, this.edgeProportion);
		edgeLength = (int) ta.getDimension(1, this.edgeLength);
		arcLength = (int) ta.getDimension(0, this.arcLength);
		ta.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (edgeProportion != 0) {
			edgeLength = (int) (width * edgeProportion);
		}
		// A quarter of arcLength, which pulls the ends of the diagonal inward so the two quadratic
		// curves can round them off.
		arcCoordinate = ((arcLength / 2) >> 1);
		LogUtil.d("edgeProportion:" + edgeProportion + ",edgeLength" + edgeLength + ",arcLength" + arcLength + ",arcCoordinate" + arcCoordinate);

		// Example: width 400, edgeProportion 0.25 and arcLength 8 give edgeLength 100 and
		// arcCoordinate 2, so the outline runs round the other sides to (0,108), curves to (2,98),
		// goes straight to (98,2) and curves back to (108,0).
		Path path = new Path();
		// 从左上角斜边的上端画起
		path.moveTo(edgeLength + arcLength, 0);
		// 画上面
		path.lineTo(width, 0);
		// 画右边
		path.lineTo(width, height);
		// 画下面
		path.lineTo(0, height);
		// 画左边
		path.lineTo(0, edgeLength + arcLength);
		// 画斜边下端的弧线
		path.quadTo(0, edgeLength - arcCoordinate, arcCoordinate, edgeLength - arcCoordinate);
		// 画斜边
		path.lineTo(edgeLength - arcCoordinate, arcCoordinate);
		// 画斜边上端的弧线
		path.quadTo(edgeLength - arcCoordinate, 0, edgeLength + arcLength, 0);

		// Only what onDraw draws is clipped; the background, which View draws before onDraw, keeps
		// its full rectangle.
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
