/* SEC module database, part 3: contract requests (form secplan01) and their collection and
   cash cuts (form secplan20). Firebird 3, dialect 3.
   Deleting a header deletes its lines (ON DELETE CASCADE on the foreign keys). */

set sql dialect 3;

/* Request header ("solicitud"). A new request arrives with SECPLAN01_DOCNRO 'Pendiente..':
   the trigger gives it its folio (the id). */
create table SECPLAN01_CAB_SOLICITUDES (
	ID_SECPLAN01 integer not null primary key,
	RELA_SICINGR01 integer,
	RELA_SOCUSUA02 integer,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	RELA_SOCSYST10 integer,
	SECPLAN01_DOCNRO varchar(20),
	SECPLAN01_RESUMEN varchar(40),
	SECPLAN01_NOTAS blob sub_type text,
	SECPLAN01_FAPL timestamp
);

/* Plans of a request. SECPLAN02_PLAZO = index 0..5 of '',12,18,24,30,36 months;
   SECPLAN02_ADELANTO = number of rents paid in advance (0..24); flags 0/1. */
create table SECPLAN02_DET_PLANES (
	ID_SECPLAN02 integer not null primary key,
	RELA_SECPLAN01 integer references SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01) on delete cascade,
	RELA_PYMINVE10_PLAN integer,
	RELA_SOCSYST10_GAMA integer,
	SECPLAN02_FOLIO varchar(20),
	SECPLAN02_TELEFONO varchar(10),
	SECPLAN02_LADA varchar(3),
	SECPLAN02_PLAZO smallint,
	SECPLAN02_FORZOSO smallint,
	SECPLAN02_DENEGADO smallint,
	SECPLAN02_IMPORTE double precision,
	SECPLAN02_YACLIENTE smallint,
	SECPLAN02_NROCUENTA varchar(20),
	SECPLAN02_NROCUENTAYA varchar(20),
	SECPLAN02_DEPOSITO double precision,
	SECPLAN02_ADELANTO smallint,
	SECPLAN02_SISAC varchar(20),
	SECPLAN02_HDIGITAL smallint,
	SECPLAN02_FINI timestamp,
	SECPLAN02_FAPRO timestamp,
	SECPLAN02_NROSFRECUENTES varchar(1000),
	SECPLAN02_FAPL timestamp,
	SECPLAN02_NOTAS blob sub_type text,
	SECPLAN02_FCOMISION timestamp,
	SECPLAN02_ICOMISION double precision
);

/* Phones sold with a plan. SECPLAN03_TELNVO_SERIE = '@SUCURSAL@': the phone is taken from
   branch stock when the plan is collected (SECPLAN30). */
create table SECPLAN03_DET_EQUIPOS (
	ID_SECPLAN03 integer not null primary key,
	RELA_SECPLAN02 integer references SECPLAN02_DET_PLANES (ID_SECPLAN02) on delete cascade,
	RELA_PYMINVE10 integer,
	SECPLAN03_FACTURA varchar(20),
	SECPLAN03_DIFERENCIA double precision,
	SECPLAN03_TELNVO varchar(10),
	SECPLAN03_TELNVO_SERIE varchar(40),
	SECPLAN03_TELNVO_CHIP varchar(40),
	SECPLAN03_FAPL timestamp
);

/* Payments collected for a plan (RELA_SOCSYST10 = payment method, catalog group CAMBIO) */
create table SECPLAN04_DET_PAGOS (
	ID_SECPLAN04 integer not null primary key,
	RELA_SECPLAN02 integer references SECPLAN02_DET_PLANES (ID_SECPLAN02) on delete cascade,
	RELA_SOCSYST10 integer,
	SECPLAN04_TOTAL double precision,
	SECPLAN04_RECIBE double precision,
	SECPLAN04_CAMBIO double precision,
	SECPLAN04_HDIGITAL smallint,
	SECPLAN04_FAPL timestamp
);

/* Personal references of a request (RELA_SOCSYST10 = kind, catalog group REFERENTE) */
create table SECPLAN05_DET_REFERENCIAS (
	ID_SECPLAN05 integer not null primary key,
	RELA_SECPLAN01 integer references SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01) on delete cascade,
	RELA_SOCSYST10 integer,
	SECPLAN05_APELLIDOS varchar(99),
	SECPLAN05_NOMBRES varchar(99),
	SECPLAN05_TELEFONO varchar(10),
	SECPLAN05_DIRECCION varchar(190),
	SECPLAN05_FAPL timestamp
);

/* Personal documents of a request (catalog group DOC_PERSO) */
create table SECPLAN09_DET_DOCUMENTOS (
	ID_SECPLAN09 integer not null primary key,
	RELA_SECPLAN01 integer references SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01) on delete cascade,
	RELA_SOCSYST10 integer
);

/* Scanned files of a SECPLAN09 document. SECPLAN10_ARCHIVO = the file's path (as chosen, and
   under jam.files.root once transferred); SECPLAN10_UPLOAD 0 = not yet transferred, 1 = done. */
create table SECPLAN10_MOV_UPLOADS (
	ID_SECPLAN10 integer not null primary key,
	RELA_SECPLAN09 integer references SECPLAN09_DET_DOCUMENTOS (ID_SECPLAN09) on delete cascade,
	SECPLAN10_ARCHIVO varchar(500),
	SECPLAN10_UPLOAD smallint default 0
);

/* Documents of a plan: plan documents (group DOC_PLAN, secplan01) and collection documents
   (group DOC_PAGO, secplan20). */
create table SECPLAN11_DET_DOCUMENTOS (
	ID_SECPLAN11 integer not null primary key,
	RELA_SECPLAN02 integer references SECPLAN02_DET_PLANES (ID_SECPLAN02) on delete cascade,
	RELA_SOCSYST10 integer
);

/* Scanned files of a SECPLAN11 document (columns as SECPLAN10) */
create table SECPLAN12_MOV_UPLOADS (
	ID_SECPLAN12 integer not null primary key,
	RELA_SECPLAN11 integer references SECPLAN11_DET_DOCUMENTOS (ID_SECPLAN11) on delete cascade,
	SECPLAN12_ARCHIVO varchar(500),
	SECPLAN12_UPLOAD smallint default 0
);

/* Cash cut of plan collections */
create table SECPLAN20_CAB_CORTECAJA (
	ID_SECPLAN20 integer not null primary key,
	RELA_SOCSYST01 integer,
	RELA_SOCWFLO01 integer,
	RELA_SOCUSUA02 integer,
	SECPLAN20_DEPOSITOS double precision,
	SECPLAN20_RENTAS double precision,
	SECPLAN20_DIFERENCIA double precision,
	SECPLAN20_TOTAL double precision,
	SECPLAN20_FCORTE timestamp,
	SECPLAN20_FAPL timestamp,
	SECPLAN20_AUDITADO smallint
);

/* Plans included in a cut (a plan belongs to at most one cut) */
create table SECPLAN21_DET_PLANES (
	ID_SECPLAN21 integer not null primary key,
	RELA_SECPLAN20 integer references SECPLAN20_CAB_CORTECAJA (ID_SECPLAN20) on delete cascade,
	RELA_SECPLAN02 integer references SECPLAN02_DET_PLANES (ID_SECPLAN02) on delete cascade,
	SECPLAN21_FAPL timestamp,
	constraint UQ_SECPLAN21_PLAN unique (RELA_SECPLAN02)
);

/* Deposits / cash that account for a cut */
create table SECPLAN22_DET_RENDICION (
	ID_SECPLAN22 integer not null primary key,
	RELA_SECPLAN20 integer references SECPLAN20_CAB_CORTECAJA (ID_SECPLAN20) on delete cascade,
	RELA_SICCONT02 integer,
	SECPLAN22_NODEPOSITO varchar(40),
	SECPLAN22_IMPORTE_DEP double precision,
	SECPLAN22_FAPL timestamp
);

/* Phone taken from branch stock when a plan is collected (RELA_PYMINVE30_NOSERIE = the serial,
   which thereby leaves the stock) */
create table SECPLAN30_MOV_PYMINVE31 (
	ID_SECPLAN30 integer not null primary key,
	RELA_SECPLAN03 integer references SECPLAN03_DET_EQUIPOS (ID_SECPLAN03) on delete cascade,
	RELA_SOCUSUA02 integer,
	RELA_SOCWFLO01 integer,
	RELA_PYMINVE10 integer,
	RELA_PYMINVE30_NOSERIE integer,
	RELA_PYMINVE50 integer,
	RELA_PYMINVE40 integer,
	SECPLAN30_TELNVO_CHIP varchar(40),
	SECPLAN03_TELNVO_SERIE varchar(40),
	SECPLAN30_FAPL timestamp
);

create generator GEN_SECPLAN01;
create generator GEN_SECPLAN02;
create generator GEN_SECPLAN03;
create generator GEN_SECPLAN04;
create generator GEN_SECPLAN05;
create generator GEN_SECPLAN09;
create generator GEN_SECPLAN10;
create generator GEN_SECPLAN11;
create generator GEN_SECPLAN12;
create generator GEN_SECPLAN20;
create generator GEN_SECPLAN21;
create generator GEN_SECPLAN22;
create generator GEN_SECPLAN30;

/* ---- Combo views ---- */

create view CBO_SICINGR01 as
select ID_SICINGR01, ENTIDAD from SICINGR01_CLIENTES;

create view CBO_TIPO_CONTRATOS as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'CONTRATO';

create view CBO_REFERENTES as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'REFERENTE';

create view CBO_GAMAS_PLANES as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'GAMA';

create view CBO_DOCUMENTOS_SEC_PERSO as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'DOC_PERSO';

create view CBO_DOCUMENTOS_SEC_PLAN as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'DOC_PLAN';

create view CBO_DOCUMENTOS_SEC_PAGOS as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'DOC_PAGO';

create view CBO_CAMBIOS_LISTA as
select ID_SOCSYST10, SOCSYST10_FILTRO_DES, SOCSYST10_CODIGO from SOCSYST10_CATALOGO where SOCSYST10_FILTRO = 'CAMBIO';

create view CBO_PYMINVE10_PLANES as
select ID_PYMINVE10, PYMINVE10_DESCRIPCION, PYMINVE10_PVENTA from PYMINVE10_PRODUCTOS where PYMINVE10_TIPO = 'PLAN';

create view CBO_PYMINVE10_EQUIPOS as
select ID_PYMINVE10, PYMINVE10_DESCRIPCION, PYMINVE10_CODIGO from PYMINVE10_PRODUCTOS where PYMINVE10_TIPO = 'EQUIPO';

/* Phones in stock: one row per product, model and branch that holds serials not yet taken */
create view CBO_PYMINVE10_EQUIPOS_CON_STOCK as
select distinct p.ID_PYMINVE10, p.RELA_SOCSYST01, s.RELA_SOCWFLO01, s.RELA_PYMINVE40, p.PYMINVE10_DESCRIPCION
from PYMINVE30_SERIES s
join PYMINVE10_PRODUCTOS p on p.ID_PYMINVE10 = s.RELA_PYMINVE10
where not exists (select 1 from SECPLAN30_MOV_PYMINVE31 m where m.RELA_PYMINVE30_NOSERIE = s.ID_PYMINVE30);

/* Users whose collections and cuts can be handled; ENTIDAD = the user's name, CODIGO_SUCU =
   code of the user's branch (argument of VW_SOCWFLO01_ORDER) */
create view CBO_SOCUSUA02_SECPLAN02 as
select u.ID_SOCUSUA02, u.SOCUSUA02_NOMBRE as ENTIDAD, w.SOCWFLO01_CODIGO as CODIGO_SUCU
from SOCUSUA02_USUARIOS u
left join SOCWFLO01_ORGANIGRAMA w on w.ID_SOCWFLO01 = u.RELA_SOCWFLO01;

create view CBO_BANCOS_CHEQUES as
select ID_SICCONT02, SICCONT02_DESCRI from SICCONT02_BANCOS;

/* ---- Grid views ---- */

/* Requests, one row each; the dates come from their plans */
create view GRID_SECPLAN01 as
select s.ID_SECPLAN01, s.RELA_SOCSYST01, s.RELA_SOCWFLO01, s.SECPLAN01_DOCNRO,
	u.SOCUSUA02_USUARIO, w.SOCWFLO01_DESCRI, c.ENTIDAD, t.SOCSYST10_FILTRO_DES,
	(select count(*) from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01) as CANTIDAD_PLANES,
	s.SECPLAN01_RESUMEN,
	cast(coalesce((select min(p.SECPLAN02_FAPL) from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01),
		s.SECPLAN01_FAPL) as date) as FECHA_CREADO,
	(select cast(max(p.SECPLAN02_FINI) as date) from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01) as FECHA_TRANSMITIDO,
	(select cast(max(p.SECPLAN02_FAPRO) as date) from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01) as FECHA_RECIBIDO,
	cast(case when exists (select 1 from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01 and p.SECPLAN02_DENEGADO = 1)
		then 'Si' else 'No' end as varchar(2)) as DENEGADO,
	(select cast(max(q.SECPLAN04_FAPL) as date) from SECPLAN04_DET_PAGOS q
		join SECPLAN02_DET_PLANES p on p.ID_SECPLAN02 = q.RELA_SECPLAN02 where p.RELA_SECPLAN01 = s.ID_SECPLAN01) as FECHA_ENTREGADO,
	(select cast(max(p.SECPLAN02_FCOMISION) as date) from SECPLAN02_DET_PLANES p where p.RELA_SECPLAN01 = s.ID_SECPLAN01) as FECHA_COMISIONADO
from SECPLAN01_CAB_SOLICITUDES s
left join SOCUSUA02_USUARIOS u on u.ID_SOCUSUA02 = s.RELA_SOCUSUA02
left join SOCWFLO01_ORGANIGRAMA w on w.ID_SOCWFLO01 = s.RELA_SOCWFLO01
left join SICINGR01_CLIENTES c on c.ID_SICINGR01 = s.RELA_SICINGR01
left join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = s.RELA_SOCSYST10;

/* Plans of a request + plan description (written to SECPLAN02_DET_PLANES) */
create view GRID_SECPLAN02 as
select p.*, r.PYMINVE10_DESCRIPCION
from SECPLAN02_DET_PLANES p
left join PYMINVE10_PRODUCTOS r on r.ID_PYMINVE10 = p.RELA_PYMINVE10_PLAN;

/* Phones of a plan + product code and description (written to SECPLAN03_DET_EQUIPOS) */
create view GRID_SECPLAN03 as
select e.*, r.PYMINVE10_CODIGO, r.PYMINVE10_DESCRIPCION
from SECPLAN03_DET_EQUIPOS e
left join PYMINVE10_PRODUCTOS r on r.ID_PYMINVE10 = e.RELA_PYMINVE10;

/* Payments of a plan + payment method (written to SECPLAN04_DET_PAGOS) */
create view GRID_SECPLAN04 as
select q.*, t.SOCSYST10_FILTRO_DES
from SECPLAN04_DET_PAGOS q
left join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = q.RELA_SOCSYST10;

/* References + kind (written to SECPLAN05_DET_REFERENCIAS) */
create view GRID_SECPLAN05 as
select f.*, t.SOCSYST10_FILTRO_DES
from SECPLAN05_DET_REFERENCIAS f
left join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = f.RELA_SOCSYST10;

/* Personal documents + type (written to SECPLAN09_DET_DOCUMENTOS) */
create view GRID_SECPLAN09 as
select d.*, t.SOCSYST10_FILTRO_DES
from SECPLAN09_DET_DOCUMENTOS d
left join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = d.RELA_SOCSYST10;

/* Plan documents only (group DOC_PLAN; written to SECPLAN11_DET_DOCUMENTOS) */
create view GRID_SECPLAN11 as
select d.*, t.SOCSYST10_FILTRO_DES
from SECPLAN11_DET_DOCUMENTOS d
join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = d.RELA_SOCSYST10
where t.SOCSYST10_FILTRO = 'DOC_PLAN';

/* Collection documents only (group DOC_PAGO; written to SECPLAN11_DET_DOCUMENTOS) */
create view GRID_SECPLAN11_PAGOS as
select d.*, t.SOCSYST10_FILTRO_DES
from SECPLAN11_DET_DOCUMENTOS d
join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = d.RELA_SOCSYST10
where t.SOCSYST10_FILTRO = 'DOC_PAGO';

/* Past cuts; MARCA = the grid's "Auditado" marker (written to SECPLAN20_CAB_CORTECAJA) */
create view GRID_SECPLAN20 as
select c.*, c.SECPLAN20_AUDITADO as MARCA
from SECPLAN20_CAB_CORTECAJA c;

/* Deposit lines of a cut + bank (written to SECPLAN22_DET_RENDICION) */
create view GRID_SECPLAN22 as
select r.*, b.SICCONT02_DESCRI
from SECPLAN22_DET_RENDICION r
left join SICCONT02_BANCOS b on b.ID_SICCONT02 = r.RELA_SICCONT02;

set term ^ ;

create trigger TRG_SECPLAN01 for SECPLAN01_CAB_SOLICITUDES active before insert position 0 as
begin
	if (new.ID_SECPLAN01 is null or new.ID_SECPLAN01 <= 0) then new.ID_SECPLAN01 = gen_id(GEN_SECPLAN01, 1);
	if (new.SECPLAN01_DOCNRO is null or trim(new.SECPLAN01_DOCNRO) = '' or new.SECPLAN01_DOCNRO starting with 'Pendiente') then
		new.SECPLAN01_DOCNRO = new.ID_SECPLAN01;
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN01', new.ID_SECPLAN01)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN02 for SECPLAN02_DET_PLANES active before insert position 0 as
begin
	if (new.ID_SECPLAN02 is null or new.ID_SECPLAN02 <= 0) then new.ID_SECPLAN02 = gen_id(GEN_SECPLAN02, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN02', new.ID_SECPLAN02)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN03 for SECPLAN03_DET_EQUIPOS active before insert position 0 as
begin
	if (new.ID_SECPLAN03 is null or new.ID_SECPLAN03 <= 0) then new.ID_SECPLAN03 = gen_id(GEN_SECPLAN03, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN03', new.ID_SECPLAN03)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN04 for SECPLAN04_DET_PAGOS active before insert position 0 as
begin
	if (new.ID_SECPLAN04 is null or new.ID_SECPLAN04 <= 0) then new.ID_SECPLAN04 = gen_id(GEN_SECPLAN04, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN04', new.ID_SECPLAN04)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN05 for SECPLAN05_DET_REFERENCIAS active before insert position 0 as
begin
	if (new.ID_SECPLAN05 is null or new.ID_SECPLAN05 <= 0) then new.ID_SECPLAN05 = gen_id(GEN_SECPLAN05, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN05', new.ID_SECPLAN05)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN09 for SECPLAN09_DET_DOCUMENTOS active before insert position 0 as
begin
	if (new.ID_SECPLAN09 is null or new.ID_SECPLAN09 <= 0) then new.ID_SECPLAN09 = gen_id(GEN_SECPLAN09, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN09', new.ID_SECPLAN09)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN10 for SECPLAN10_MOV_UPLOADS active before insert position 0 as
begin
	if (new.ID_SECPLAN10 is null or new.ID_SECPLAN10 <= 0) then new.ID_SECPLAN10 = gen_id(GEN_SECPLAN10, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN10', new.ID_SECPLAN10)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN11 for SECPLAN11_DET_DOCUMENTOS active before insert position 0 as
begin
	if (new.ID_SECPLAN11 is null or new.ID_SECPLAN11 <= 0) then new.ID_SECPLAN11 = gen_id(GEN_SECPLAN11, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN11', new.ID_SECPLAN11)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN12 for SECPLAN12_MOV_UPLOADS active before insert position 0 as
begin
	if (new.ID_SECPLAN12 is null or new.ID_SECPLAN12 <= 0) then new.ID_SECPLAN12 = gen_id(GEN_SECPLAN12, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN12', new.ID_SECPLAN12)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN20 for SECPLAN20_CAB_CORTECAJA active before insert position 0 as
begin
	if (new.ID_SECPLAN20 is null or new.ID_SECPLAN20 <= 0) then new.ID_SECPLAN20 = gen_id(GEN_SECPLAN20, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN20', new.ID_SECPLAN20)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN21 for SECPLAN21_DET_PLANES active before insert position 0 as
begin
	if (new.ID_SECPLAN21 is null or new.ID_SECPLAN21 <= 0) then new.ID_SECPLAN21 = gen_id(GEN_SECPLAN21, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN21', new.ID_SECPLAN21)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN22 for SECPLAN22_DET_RENDICION active before insert position 0 as
begin
	if (new.ID_SECPLAN22 is null or new.ID_SECPLAN22 <= 0) then new.ID_SECPLAN22 = gen_id(GEN_SECPLAN22, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN22', new.ID_SECPLAN22)
		matching (USUARIO, TABLA);
end^

create trigger TRG_SECPLAN30 for SECPLAN30_MOV_PYMINVE31 active before insert position 0 as
begin
	if (new.ID_SECPLAN30 is null or new.ID_SECPLAN30 <= 0) then new.ID_SECPLAN30 = gen_id(GEN_SECPLAN30, 1);
	update or insert into JAM_LASTID (USUARIO, TABLA, ULTIMO_ID)
		values (coalesce(rdb$get_context('USER_SESSION', 'JAM_USER'), current_user), 'SECPLAN30', new.ID_SECPLAN30)
		matching (USUARIO, TABLA);
end^

/* Org-unit subtree whose root has the given code, parents before children. The root's
   RELA_SOCWFLO01 is returned as null. */
create procedure VW_SOCWFLO01_ORDER (P_CODIGO varchar(20))
returns (
	ID_SOCWFLO01 integer,
	RELA_SOCWFLO01 integer,
	SOCWFLO01_DESCRI varchar(60))
as
begin
	for with recursive ARBOL as (
			select w.ID_SOCWFLO01, cast(null as integer) as RELA_SOCWFLO01, w.SOCWFLO01_DESCRI
			from SOCWFLO01_ORGANIGRAMA w
			where w.SOCWFLO01_CODIGO = :P_CODIGO
			union all
			select h.ID_SOCWFLO01, h.RELA_SOCWFLO01, h.SOCWFLO01_DESCRI
			from SOCWFLO01_ORGANIGRAMA h
			join ARBOL a on h.RELA_SOCWFLO01 = a.ID_SOCWFLO01)
		select ID_SOCWFLO01, RELA_SOCWFLO01, SOCWFLO01_DESCRI from ARBOL
		into :ID_SOCWFLO01, :RELA_SOCWFLO01, :SOCWFLO01_DESCRI
	do
		suspend;
end^

/* Approved plans (transmitted, approved, not denied) of the requests of one company, branch and
   seller, one row per plan, with their phone (first SECPLAN03 row), their payments (summed;
   SECPLAN04_FAPL = last payment, null = not collected) and their cut (SECPLAN20_FCORTE, null =
   in no cut). SECPLAN02_RENTAS = number of rents paid in advance, SECPLAN02_ADELANTO = their
   amount (importe x rentas), SECPLAN02_TOTAL = adelanto + deposito + diferencia. */
create procedure GRID_SECPLAN02_PAGOS (P_EMPRESA integer, P_SUCURSAL integer, P_USUARIO integer)
returns (
	ID_SECPLAN02 integer,
	RELA_SECPLAN03 integer,
	RELA_PYMINVE10 integer,
	RELA_SICINGR01 integer,
	ENTIDAD varchar(100),
	SECPLAN02_TPLAN varchar(60),
	SECPLAN02_PLAN varchar(60),
	SECPLAN01_SFOLIO varchar(20),
	SECPLAN02_FOLIO varchar(20),
	SECPLAN02_FORZOSO varchar(10),
	SECPLAN02_PLAZO varchar(10),
	SECPLAN02_RENTAS integer,
	SECPLAN02_IMPORTE double precision,
	SECPLAN02_ADELANTO double precision,
	SECPLAN02_DEPOSITO double precision,
	SECPLAN02_TOTAL double precision,
	SECPLAN02_STATUS varchar(20),
	SECPLAN02_NROCUENTA varchar(20),
	SECPLAN02_TELEFONO varchar(10),
	SECPLAN02_CREADO timestamp,
	SECPLAN02_FINI timestamp,
	SECPLAN02_FAPRO timestamp,
	PYMINVE10_CODIGO varchar(20),
	PYMINVE10_DESCRIPCION varchar(60),
	SECPLAN03_FACTURA varchar(20),
	SECPLAN03_DIFERENCIA double precision,
	SECPLAN03_TELNVO_SERIE varchar(40),
	SECPLAN03_TELNVO_CHIP varchar(40),
	SECPLAN04_TOTAL double precision,
	SECPLAN04_RECIBE double precision,
	SECPLAN04_CAMBIO double precision,
	SECPLAN04_FAPL timestamp,
	SECPLAN20_FCORTE timestamp)
as
declare variable V_FORZOSO smallint;
declare variable V_PLAZO smallint;
begin
	for select p.ID_SECPLAN02, s.RELA_SICINGR01, c.ENTIDAD, t.SOCSYST10_FILTRO_DES, r.PYMINVE10_DESCRIPCION,
			s.SECPLAN01_DOCNRO, p.SECPLAN02_FOLIO, p.SECPLAN02_FORZOSO, p.SECPLAN02_PLAZO,
			coalesce(p.SECPLAN02_ADELANTO, 0), coalesce(p.SECPLAN02_IMPORTE, 0), coalesce(p.SECPLAN02_DEPOSITO, 0),
			p.SECPLAN02_NROCUENTA, p.SECPLAN02_TELEFONO, p.SECPLAN02_FAPL, p.SECPLAN02_FINI, p.SECPLAN02_FAPRO
		from SECPLAN02_DET_PLANES p
		join SECPLAN01_CAB_SOLICITUDES s on s.ID_SECPLAN01 = p.RELA_SECPLAN01
		left join SICINGR01_CLIENTES c on c.ID_SICINGR01 = s.RELA_SICINGR01
		left join SOCSYST10_CATALOGO t on t.ID_SOCSYST10 = s.RELA_SOCSYST10
		left join PYMINVE10_PRODUCTOS r on r.ID_PYMINVE10 = p.RELA_PYMINVE10_PLAN
		where s.RELA_SOCSYST01 = :P_EMPRESA and s.RELA_SOCWFLO01 = :P_SUCURSAL and s.RELA_SOCUSUA02 = :P_USUARIO
			and p.SECPLAN02_FAPL is not null and p.SECPLAN02_FINI is not null and p.SECPLAN02_FAPRO is not null
			and coalesce(p.SECPLAN02_DENEGADO, 0) = 0
		order by p.ID_SECPLAN02
		into :ID_SECPLAN02, :RELA_SICINGR01, :ENTIDAD, :SECPLAN02_TPLAN, :SECPLAN02_PLAN,
			:SECPLAN01_SFOLIO, :SECPLAN02_FOLIO, :V_FORZOSO, :V_PLAZO,
			:SECPLAN02_RENTAS, :SECPLAN02_IMPORTE, :SECPLAN02_DEPOSITO,
			:SECPLAN02_NROCUENTA, :SECPLAN02_TELEFONO, :SECPLAN02_CREADO, :SECPLAN02_FINI, :SECPLAN02_FAPRO
	do
	begin
		SECPLAN02_FORZOSO = trim(case when V_FORZOSO = 1 then 'Forsoso' else 'Libre' end);
		SECPLAN02_PLAZO = trim(decode(V_PLAZO, 1, '12', 2, '18', 3, '24', 4, '30', 5, '36', ''));
		SECPLAN02_ADELANTO = SECPLAN02_IMPORTE * SECPLAN02_RENTAS;

		RELA_SECPLAN03 = null;
		RELA_PYMINVE10 = null;
		PYMINVE10_CODIGO = null;
		PYMINVE10_DESCRIPCION = null;
		SECPLAN03_FACTURA = null;
		SECPLAN03_TELNVO_SERIE = null;
		SECPLAN03_TELNVO_CHIP = null;
		select first 1 e.ID_SECPLAN03, e.RELA_PYMINVE10, r.PYMINVE10_CODIGO, r.PYMINVE10_DESCRIPCION,
				e.SECPLAN03_FACTURA, e.SECPLAN03_TELNVO_SERIE, e.SECPLAN03_TELNVO_CHIP
			from SECPLAN03_DET_EQUIPOS e
			left join PYMINVE10_PRODUCTOS r on r.ID_PYMINVE10 = e.RELA_PYMINVE10
			where e.RELA_SECPLAN02 = :ID_SECPLAN02
			order by e.ID_SECPLAN03
			into :RELA_SECPLAN03, :RELA_PYMINVE10, :PYMINVE10_CODIGO, :PYMINVE10_DESCRIPCION,
				:SECPLAN03_FACTURA, :SECPLAN03_TELNVO_SERIE, :SECPLAN03_TELNVO_CHIP;
		select coalesce(sum(e.SECPLAN03_DIFERENCIA), 0) from SECPLAN03_DET_EQUIPOS e
			where e.RELA_SECPLAN02 = :ID_SECPLAN02
			into :SECPLAN03_DIFERENCIA;

		SECPLAN02_TOTAL = SECPLAN02_ADELANTO + SECPLAN02_DEPOSITO + SECPLAN03_DIFERENCIA;

		select sum(q.SECPLAN04_TOTAL), sum(q.SECPLAN04_RECIBE), sum(q.SECPLAN04_CAMBIO), max(q.SECPLAN04_FAPL)
			from SECPLAN04_DET_PAGOS q
			where q.RELA_SECPLAN02 = :ID_SECPLAN02
			into :SECPLAN04_TOTAL, :SECPLAN04_RECIBE, :SECPLAN04_CAMBIO, :SECPLAN04_FAPL;
		select max(k.SECPLAN20_FCORTE) from SECPLAN21_DET_PLANES d
			join SECPLAN20_CAB_CORTECAJA k on k.ID_SECPLAN20 = d.RELA_SECPLAN20
			where d.RELA_SECPLAN02 = :ID_SECPLAN02
			into :SECPLAN20_FCORTE;

		SECPLAN02_STATUS = trim(case
			when SECPLAN20_FCORTE is not null then 'EN CORTE'
			when SECPLAN04_FAPL is not null then 'COBRADO'
			else 'APROBADO' end);
		suspend;
	end
end^

/* The plans of one cut, with the same columns as GRID_SECPLAN02_PAGOS */
create procedure GRID_SECPLAN02_PAGOS_RELA (P_SECPLAN20 integer)
returns (
	ID_SECPLAN02 integer,
	RELA_SECPLAN03 integer,
	RELA_PYMINVE10 integer,
	RELA_SICINGR01 integer,
	ENTIDAD varchar(100),
	SECPLAN02_TPLAN varchar(60),
	SECPLAN02_PLAN varchar(60),
	SECPLAN01_SFOLIO varchar(20),
	SECPLAN02_FOLIO varchar(20),
	SECPLAN02_FORZOSO varchar(10),
	SECPLAN02_PLAZO varchar(10),
	SECPLAN02_RENTAS integer,
	SECPLAN02_IMPORTE double precision,
	SECPLAN02_ADELANTO double precision,
	SECPLAN02_DEPOSITO double precision,
	SECPLAN02_TOTAL double precision,
	SECPLAN02_STATUS varchar(20),
	SECPLAN02_NROCUENTA varchar(20),
	SECPLAN02_TELEFONO varchar(10),
	SECPLAN02_CREADO timestamp,
	SECPLAN02_FINI timestamp,
	SECPLAN02_FAPRO timestamp,
	PYMINVE10_CODIGO varchar(20),
	PYMINVE10_DESCRIPCION varchar(60),
	SECPLAN03_FACTURA varchar(20),
	SECPLAN03_DIFERENCIA double precision,
	SECPLAN03_TELNVO_SERIE varchar(40),
	SECPLAN03_TELNVO_CHIP varchar(40),
	SECPLAN04_TOTAL double precision,
	SECPLAN04_RECIBE double precision,
	SECPLAN04_CAMBIO double precision,
	SECPLAN04_FAPL timestamp,
	SECPLAN20_FCORTE timestamp)
as
declare variable V_EMPRESA integer;
declare variable V_SUCURSAL integer;
declare variable V_USUARIO integer;
begin
	for select RELA_SOCSYST01, RELA_SOCWFLO01, RELA_SOCUSUA02 from SECPLAN20_CAB_CORTECAJA
		where ID_SECPLAN20 = :P_SECPLAN20
		into :V_EMPRESA, :V_SUCURSAL, :V_USUARIO
	do
		for select g.ID_SECPLAN02, g.RELA_SECPLAN03, g.RELA_PYMINVE10, g.RELA_SICINGR01, g.ENTIDAD,
				g.SECPLAN02_TPLAN, g.SECPLAN02_PLAN, g.SECPLAN01_SFOLIO, g.SECPLAN02_FOLIO, g.SECPLAN02_FORZOSO,
				g.SECPLAN02_PLAZO, g.SECPLAN02_RENTAS, g.SECPLAN02_IMPORTE, g.SECPLAN02_ADELANTO, g.SECPLAN02_DEPOSITO,
				g.SECPLAN02_TOTAL, g.SECPLAN02_STATUS, g.SECPLAN02_NROCUENTA, g.SECPLAN02_TELEFONO, g.SECPLAN02_CREADO,
				g.SECPLAN02_FINI, g.SECPLAN02_FAPRO, g.PYMINVE10_CODIGO, g.PYMINVE10_DESCRIPCION, g.SECPLAN03_FACTURA,
				g.SECPLAN03_DIFERENCIA, g.SECPLAN03_TELNVO_SERIE, g.SECPLAN03_TELNVO_CHIP, g.SECPLAN04_TOTAL,
				g.SECPLAN04_RECIBE, g.SECPLAN04_CAMBIO, g.SECPLAN04_FAPL, g.SECPLAN20_FCORTE
			from GRID_SECPLAN02_PAGOS(:V_EMPRESA, :V_SUCURSAL, :V_USUARIO) g
			where exists (select 1 from SECPLAN21_DET_PLANES d
				where d.RELA_SECPLAN20 = :P_SECPLAN20 and d.RELA_SECPLAN02 = g.ID_SECPLAN02)
			into :ID_SECPLAN02, :RELA_SECPLAN03, :RELA_PYMINVE10, :RELA_SICINGR01, :ENTIDAD,
				:SECPLAN02_TPLAN, :SECPLAN02_PLAN, :SECPLAN01_SFOLIO, :SECPLAN02_FOLIO, :SECPLAN02_FORZOSO,
				:SECPLAN02_PLAZO, :SECPLAN02_RENTAS, :SECPLAN02_IMPORTE, :SECPLAN02_ADELANTO, :SECPLAN02_DEPOSITO,
				:SECPLAN02_TOTAL, :SECPLAN02_STATUS, :SECPLAN02_NROCUENTA, :SECPLAN02_TELEFONO, :SECPLAN02_CREADO,
				:SECPLAN02_FINI, :SECPLAN02_FAPRO, :PYMINVE10_CODIGO, :PYMINVE10_DESCRIPCION, :SECPLAN03_FACTURA,
				:SECPLAN03_DIFERENCIA, :SECPLAN03_TELNVO_SERIE, :SECPLAN03_TELNVO_CHIP, :SECPLAN04_TOTAL,
				:SECPLAN04_RECIBE, :SECPLAN04_CAMBIO, :SECPLAN04_FAPL, :SECPLAN20_FCORTE
		do
			suspend;
end^

set term ; ^

commit;
