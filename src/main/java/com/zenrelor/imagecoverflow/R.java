package com.zenrelor.imagecoverflow;

public final class R
{
	private R()
	{
	};

	public static final class styleable
	{
		private styleable()
		{
		};

		public static final int[] ImageCoverFlowView =
		{ R.attr.coverflowGravity, R.attr.coverflowLayoutMode, R.attr.reflectionGap, R.attr.reflectionHeight,
				R.attr.topImageClickEnable, R.attr.visibleImage };

		public static final int ImageCoverFlowView_coverflowGravity = 0;
		public static final int ImageCoverFlowView_coverflowLayoutMode = 1;
		public static final int ImageCoverFlowView_reflectionGap = 2;
		public static final int ImageCoverFlowView_reflectionHeight = 3;
		public static final int ImageCoverFlowView_topImageClickEnable = 4;
		public static final int ImageCoverFlowView_visibleImage = 5;

	}
	
	public static final class id
	{
		public static final int center_vertical = 0x7f09002e;
		public static final int top = 0x7f09010a;
		public static final int bottom = 0x7f090026;
		public static final int wrap_content = 0x7f09011e;
		public static final int match_parent = 0x7f090088;

		private id()
		{
		};
	}

	public static final class style
	{
		public static final int AppBaseTheme = 0x7f100006;

		private style()
		{
		};
	}
	
	public static final class dimen
	{
		public static final int activity_horizontal_margin = 0x7f07004b;

		private dimen()
		{
		};
	}
	
	public static final class drawable
	{
		public static final int ic_launcher = 0x7f0800a0;
		public static final int tarj_cliente = 0x7f080130;

		private drawable()
		{
		};
	}


	public static final class attr
	{
		public static final int coverflowGravity = 0x7f0100b1;
		public static final int coverflowLayoutMode = 0x7f0100b2;
		public static final int reflectionGap = 0x7f010172;
		public static final int reflectionHeight = 0x7f010173;
		public static final int topImageClickEnable = 0x7f0101f9;
		public static final int visibleImage = 0x7f01020b;

		private attr()
		{
		};
	}
}
