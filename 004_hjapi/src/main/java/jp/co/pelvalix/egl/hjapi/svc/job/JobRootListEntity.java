package jp.co.pelvalix.egl.hjapi.svc.job;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

import jp.co.pelvalix.egl.hjapi.HJEntity;
import jp.co.pelvalix.egl.hjapi.ServiceImplException;

import org.w3c.dom.Element;

/**
 * Keeps JobRoot children keyed by ID in a TreeMap, so iteration, search results and the written
 * document follow ID order.
 */
public class JobRootListEntity extends HJEntity
{
	//Class nodes and attributes type strings
	public static final String NODE = "JobRootList";

	//Class name string
	public static final String CLASSNAME = "JobRootListEntity";

	//Member list
	private TreeMap mJobRootList = new TreeMap();

	//Constructor
	public JobRootListEntity()
	{
		super( NODE, null );
	}

	//Clear data
	public void clear()
	{		
		// clear() sets the map to null, so any later call that touches the list after clear()
		// throws NullPointerException; the guard only makes a second clear() harmless.
		if( mJobRootList != null )
		{
			Iterator ite = mJobRootList.values().iterator();
			while( ite.hasNext() )
			{
				JobRootEntity jobRoot = (JobRootEntity)ite.next();

				jobRoot.clear();
			}	
			mJobRootList.clear();
			mJobRootList = null;
		}
	}

	//Add entity into the list
	public void addEntity( JobRootEntity inSrc )
	{
		// A known ID is merged into the entity already held rather than replaced, so references
		// other code holds to that entity stay valid.
		JobRootEntity mem_entity = (JobRootEntity)mJobRootList.get( inSrc.getID() );

		if( mem_entity == null )
		{
			// Unmarking is what saves this entry from removal in aftload() during a reload.
			inSrc.setDeleteMemory( false );
			inSrc.getPath().update( getPath() );
			mJobRootList.put( inSrc.getID(), inSrc );
		}
		else
		{
			mem_entity.copy( inSrc );			
			mem_entity.setDeleteMemory( false );
			mem_entity.getPath().update( getPath() );
		}
	}

	//Remove entity from the list
	public void removeEntity( String inJobRootID )
	{
		mJobRootList.remove( inJobRootID );
	}

	//Return the value list
	public Collection getValues()
	{
		return mJobRootList.values();
	}

	//Search entity from the list
	public JobRootEntity searchEntity( String inJobRootID )
	{
		return (JobRootEntity)mJobRootList.get( inJobRootID );
	}
	
	//Search external JobRoot entity from the list
	public JobRootEntity searchExternal_JobRoot()
	{
		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jrEntity = (JobRootEntity)ite.next();
			// Returns the first match in ID order; other external roots are not reported.
			if( jrEntity.getExternal_JobRoot() )
			{
				return jrEntity;
			}
		}
		return null; 
	}
	
	//Search JobRoot entity from the list
	public JobRootEntity searchEntityByName( String inJobRootName )
	{
		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jrEntity = (JobRootEntity)ite.next();
			// The match ignores case here but containsJobRootName compares exactly, so the two can
			// disagree on the same name.
			if( jrEntity.getName().equalsIgnoreCase( inJobRootName ) )
			{
				return jrEntity;
			}
		}
		return null;
	}

	//Search by job type
	public JobEntity[] searchJob(JobTypeDef inType) throws ServiceImplException
	{
		// Both searchJob overloads return null rather than an empty array when nothing matches, so
		// callers must check for null.
		ArrayList resAry = new ArrayList();

		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jobRoot = (JobRootEntity)ite.next();

			//Search job from the JobEntity's
			JobEntity[] result = jobRoot.searchJob( inType );

			//Combine the search result as array
			if( result != null )
			{
				for( int j = 0; j < result.length; j++ )
				{
					resAry.add( result[j] );
				}
			}		
		}

		//Return the array data
		if( resAry.size() > 0 )
		{
			return (JobEntity[])resAry.toArray( new JobEntity[resAry.size()] );
		}
		else
		{
			return null;
		}
	}

	//Search by Job type and RIP type
	public JobEntity[] searchJob( JobTypeDef inType, RipTypeDef inRipType ) throws ServiceImplException
	{
		ArrayList resAry = new ArrayList();

		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jobRoot = (JobRootEntity)ite.next();

			//Search job from the JobEntity's
			JobEntity[] result = jobRoot.searchJob( inType, inRipType );

			//Combine the search result as array
			if( result != null )
			{
				for( int j = 0; j < result.length; j++ )
				{
					resAry.add( result[j] );
				}
			}		
		}

		//Return the array data
		if( resAry.size() > 0 )
		{
			return (JobEntity[])resAry.toArray( new JobEntity[resAry.size()] );
		}
		else
		{
			return null;
		}
	}

	//Judgment of containing the entity
	public boolean containsJobRootID( String inJobRootID )
	{
		return mJobRootList.containsKey( inJobRootID );
	}
	
	//Judgment of containing the entity
	public boolean containsJobRootName( String inJobRootName )
	{
		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jrEntity = (JobRootEntity)ite.next();
			if( jrEntity.getName().equals( inJobRootName ) )
			{
				return true;
			}
		}
		return false;
	}

	//Getting the list size
	public int getSize()
	{
		return mJobRootList.size();
	}

	//Make text document from own data
	public String makeTextDocument() throws ServiceImplException
	{
		StringBuffer appendStr = new StringBuffer();
	
		// An empty list is written as the self-closing element "<JobRootList/>".
		if( getSize() <= 0 )
		{
			appendStr.append( "<" + NODE + "/>\n" );
			return appendStr.toString();
		}

		appendStr.append( "<" + NODE + ">\n" );

		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jobRoot = (JobRootEntity)ite.next();

			appendStr.append( jobRoot.makeTextDocument() );
		}

		appendStr.append( "</" + NODE + ">\n" );

		return appendStr.toString();
	}

	//Set the attributes
	public void setAttribute( String att, String value )
	{
	}
	public boolean setChildNode( Element inChild ) throws ServiceImplException
	{
		String name = inChild.getNodeName();
		// Only "JobRoot" children are taken; returning false leaves any other element to the
		// caller.
		if( name.equals( "JobRoot" ) )
		{
			JobRootEntity entity = createChildService();
			entity.init( inChild );
			addEntity( entity ); 
			return true;
		}
		return false;
	}

	//Service class generator
	protected JobRootEntity createChildService()
	{
		return new JobRootEntity();
	}

	//Method for load
	protected void preload()
	{
		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jrEntity = (JobRootEntity)ite.next();
			jrEntity.setDeleteMemory( true );
		}
	}
	protected void aftload()
	{
		Iterator ite = mJobRootList.values().iterator();
		while( ite.hasNext() )
		{
			JobRootEntity jrEntity = (JobRootEntity)ite.next();
			if( jrEntity.getDeleteMemory() )
			{
				// Removal goes through the iterator so the map can be changed while it is walked.
				ite.remove();
				//Clear the entity data
				jrEntity.clear();
				jrEntity = null;
			}
		}
	}
}
