/*
 * Builds collapsible, nested menus below existing views. Each RootMenu wraps a click view, and its
 * SubMenu entries, linked by parent id, are inflated as rows inside hidden vertical containers.
 * Call addRootMenu for each root, then call build. Build registers each clickable view against its
 * SubMenu in one map. A single shared listener looks up the clicked view, toggles that entry's
 * container with a height animation and forwards clicks on entries with a non-null id.
 */
package br.com.syrotix.submenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.syrotix.genericmodel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SubMenuBuilder
{
	/**
	 * One menu entry. A null parentId places it directly under its root; otherwise it goes under
	 * the entry with that id. The container is set only once build inflates the row, and it holds
	 * this entry's children.
	 */
	public static class SubMenu
	{
		private ViewGroup mContainer;
		private String mText;
		private String mParentId;
		private String mId;

		public SubMenu( String parentId, String id, String text )
		{
			mParentId = parentId;
			mId = id;
			mText = text;
		}

		public String getText( )
		{
			return mText;
		}

		public void setText( String m_text )
		{
			mText = m_text;
		}


		public String getParentId( )
		{
			return mParentId;
		}

		public void setParentId( String m_parentid )
		{
			mParentId = m_parentid;
		}


		public String getId( )
		{
			return mId;
		}

		public void setId( String id )
		{
			this.mId = id;
		}


		public void setContainer( ViewGroup container )
		{
			mContainer = container;
		}

		public ViewGroup getContainer( )
		{
			return mContainer;
		}
	}

	public static class RootMenu
	{
		private final ArrayList<SubMenu> mSubMenus = new ArrayList<SubMenuBuilder.SubMenu>( );
		private final View mClickView;
		private ViewGroup mContainer;

		public RootMenu( View clickView )
		{
			mClickView = clickView;
		}

		public void addSubMenu( SubMenu subMenu )
		{
			mSubMenus.add( subMenu );
		}

		/**
		 * Returns the first entry whose id equals the given one, or null; id must be non-null
		 * because equals is called on it.
		 */
		public SubMenu getSubMenu( String id )
		{
			for( int i=0; i<mSubMenus.size( ); i++ )
				if( id.equals( mSubMenus.get( i ).getId( ) ) )
					return mSubMenus.get( i );
			
			return null;
		}
		
		public SubMenu getSubMenu( int index )
		{
			return mSubMenus.get( index );
		}

		public int getSubMenuCount( )
		{
			return mSubMenus.size( );
		}
		
		public View getClickView( )
		{
			return mClickView;
		}
		
		public ViewGroup getContainer( )
		{
			return mContainer;
		}
		
		public void setContainer( ViewGroup container )
		{
			mContainer = container;
		}
	}

	public interface SubMenuClickListener
	{
		void onSubMenuClick( SubMenu subMenu, View v );
	}

	private final Activity mActivity;
	private final SubMenuClickListener mOnSubMenuClick;
	/**
	 * A view with no map entry is ignored. GONE counts as closed, and any other visibility counts
	 * as open. Root placeholders have a null id, so tapping a root only toggles its container and
	 * never reaches mOnSubMenuClick.
	 */
	private final View.OnClickListener mOnClickListener = new View.OnClickListener( )
	{
		@Override
		public void onClick( View view )
		{
			SubMenu subMenu = getSubMenu( view );
			
			if( subMenu != null )
			{
				View container = subMenu.getContainer( );
				
				if( container.getVisibility() == View.GONE )
					abrirContainer( container );
				else
					fecharContainer( container );
				
				if( mOnSubMenuClick != null && subMenu.getId( ) != null )
					mOnSubMenuClick.onSubMenuClick( subMenu, view );
			}
		}
	};
	
	private final ArrayList<RootMenu> mRootMenus = new ArrayList<RootMenu>( );
	/**
	 * Keys are the click views themselves: the root click views and each row's sub_menu_menu view.
	 */
	private final HashMap<View, SubMenuBuilder.SubMenu> mSubMenus = new HashMap<View, SubMenuBuilder.SubMenu>( );

	public SubMenuBuilder( Activity activity, SubMenuClickListener subMenuClick )
	{
		mActivity = activity;
		mOnSubMenuClick = subMenuClick;
	}

	public void build( )
	{
		for( int i=0; i<mRootMenus.size( ); i++ )
		{
			RootMenu rootMenu = mRootMenus.get( i );
			buildRootMenu( rootMenu );
		}
	}
	
	private void buildRootMenu( RootMenu rootMenu )
	{
		View clickView = rootMenu.getClickView( );
		LinearLayout menuLayout = new LinearLayout( mActivity );
		menuLayout.setOrientation( LinearLayout.VERTICAL );
		menuLayout.setVisibility( View.GONE );
		
		// The click view's parent must be a ViewGroup; the container is appended after that
		// parent's existing children.
		ViewGroup parent = (ViewGroup) clickView.getParent( );
		parent.addView( menuLayout );
		
		rootMenu.setContainer( menuLayout );
		clickView.setOnClickListener( mOnClickListener );
		
		// Placeholder that only carries the root container, so the shared listener toggles a root
		// the same way as a row.
		SubMenu subMenuRoot = new SubMenu( null, null, null );
		subMenuRoot.setContainer( menuLayout );
		mSubMenus.put( clickView, subMenuRoot );
		
		buildSubMenus( rootMenu );
	}
	
	/**
	 * Entries are placed in one pass in insertion order, so a parent must be added before its
	 * children. A child whose parent id matches no entry, or whose parent has no container yet,
	 * gets no row.
	 */
	private void buildSubMenus( RootMenu rootMenu )
	{
		int count = rootMenu.getSubMenuCount( );
		
		for( int i=0; i<count; i++ )
		{
			SubMenu subMenu = rootMenu.getSubMenu( i );
			String idParent = subMenu.getParentId( );
			
			if( idParent == null )
				buildMenu( rootMenu.getContainer( ), subMenu );
			else
			{
				SubMenu parent = rootMenu.getSubMenu( idParent );
				
				if( parent != null && parent.getContainer( ) != null )
					buildMenu( parent.getContainer( ), subMenu );
			}
		}
	}
	
	private void buildMenu( ViewGroup parent, SubMenu menu )
	{
		View layout = mActivity.getLayoutInflater( ).inflate( R.layout.layout_sub_menu_item, null );
		View clickable = layout.findViewById( R.id.sub_menu_menu );
		ViewGroup container = layout.findViewById( R.id.sub_menu_container );
		TextView label = layout.findViewById( R.id.sub_menu_label );
		clickable.setOnClickListener( mOnClickListener );
		container.setVisibility( View.GONE );
		label.setText( menu.getText( ) );
				
		parent.addView( layout, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		
		menu.setContainer( container );
		mSubMenus.put( clickable, menu );
	}

	public void addRootMenu( RootMenu rootMenu )
	{
		mRootMenus.add( rootMenu );
	}

	private SubMenu getSubMenu( View menu )
	{
		return mSubMenus.get( menu );
	}

	/**
	 * Measures the natural height, starts at 0 and grows linearly; the last frame switches to
	 * WRAP_CONTENT so later content can resize the open container. Duration is one millisecond per
	 * dp: 300 px at density 2 gives 150 ms.
	 */
	public void abrirContainer( final View container )
	{
		container.measure( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
		final int targetHeight = container.getMeasuredHeight();

		container.getLayoutParams().height = 0;
		container.setVisibility( View.VISIBLE );


		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				container.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
				container.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration((int) (targetHeight / container.getContext().getResources().getDisplayMetrics().density));
		container.startAnimation(a);
	}

	/**
	 * Shrinks from the last measured height to zero and sets GONE on the final frame, the state
	 * the listener reads as closed. The small leftover height is harmless because opening resets
	 * it to 0.
	 */
	public void fecharContainer( final View container )
	{
		final int initialHeight = container.getMeasuredHeight();

		Animation a = new Animation() {
			@Override
			protected void applyTransformation( float interpolatedTime, Transformation t) {
				if( interpolatedTime == 1 )
					container.setVisibility(View.GONE);
				else
				{
					container.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					container.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration((int) (initialHeight / container.getContext().getResources().getDisplayMetrics().density));
		container.startAnimation(a);
	}
}
